// Stand-in for Minecraft 1.20.1's Level: block states by position, loaded chunks, entities by id.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean f_46443_;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Set<Long> chunks = new HashSet<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    protected Level(boolean client) { f_46443_ = client; }
    private static long chunk(BlockPos p) { return (long) (p.m_123341_() >> 4) << 32 | (p.m_123343_() >> 4) & 0xFFFFFFFFL; }
    public boolean m_46805_(BlockPos p) { return chunks.contains(chunk(p)); }
    public BlockState m_8055_(BlockPos p) { return blocks.getOrDefault(p, Blocks.AIR.m_49966_()); }
    /**
     * Always returns true and marks the chunk loaded; Minecraft's returns false outside build
     * height or when nothing changes.
     */
    public boolean m_7731_(BlockPos p, BlockState s, int flags) { chunks.add(chunk(p)); blocks.put(p, s); return true; }
    public long m_46467_() { return gameTime; }
    public Entity m_6815_(int id) { for (Entity e : entities) if (e.m_19879_() == id) return e; return null; }
    public List<Entity> entities() { return List.copyOf(entities); }
    public boolean m_7967_(Entity e) { e.setLevel(this); e.f_19854_ = e.m_20185_(); e.f_19855_ = e.m_20186_(); e.f_19856_ = e.m_20189_(); entities.add(e); return true; }
    public void removeEntity(Entity e) { entities.remove(e); }
    public List<AABB> m_186434_(Entity e, AABB box) {
        List<AABB> out = new ArrayList<>();
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
            AABB b = new AABB(x, y, z, x + 1, y + 1, z + 1);
            // Solid blocks give full cubes only; Minecraft uses each block's own collision shape.
            if (m_8055_(new BlockPos(x, y, z)).m_60734_().solid && b.intersects(box)) out.add(b);
        }
        return out;
    }
}
