// Stand-in for Minecraft 1.20.1's ServerLevel: ticks its entities between the Forge level tick events, keeps saved data, removes entities with a reason.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

public class ServerLevel extends Level {
    private final Map<String, CompoundTag> disk;
    private DimensionDataStorage storage;
    public ServerLevel() { this(new HashMap<>()); }
    public ServerLevel(Map<String, CompoundTag> disk) { super(false); this.disk = disk; storage = new DimensionDataStorage(disk); }
    public DimensionDataStorage m_8895_() { return storage; }
    /**
     * Writes saved data to the map and reads it back into new storage.
     */
    public void saveAndReload() { storage.m_78151_(); storage = new DimensionDataStorage(disk); }
    public Entity m_8791_(UUID id) { for (Entity e : entities) if (e.m_20148_().equals(id)) return e; return null; }
    public Iterable<Entity> m_8583_() { return List.copyOf(entities); }
    public List<ServerPlayer> m_6907_() { return entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList(); }
    @Override public void removeEntity(Entity e) { super.removeEntity(e); MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(e, this)); }
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        // Riders are never ticked here, where the real level ticks them through their vehicle.
        for (Entity e : List.copyOf(entities)) if (!e.m_213877_() && e.m_20202_() == null) { e.f_19854_ = e.m_20185_(); e.f_19855_ = e.m_20186_(); e.f_19856_ = e.m_20189_(); e.tick(); }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
        gameTime++;
    }
}
