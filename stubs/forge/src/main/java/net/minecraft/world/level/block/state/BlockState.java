// Stand-in for Minecraft 1.20.1's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block; private final Map<Property<?>, Object> values;
    public BlockState(Block block, Map<Property<?>, Object> values) { this.block = block; this.values = values; }
    public Block m_60734_() { return block; }
    /**
     * An absent property gives its default here; Minecraft throws instead.
     */
    @SuppressWarnings("unchecked") public <T> T m_61143_(Property<T> p) { return (T) values.getOrDefault(p, p.initial()); }
    public <T> BlockState m_61124_(Property<T> p, T v) { var copy = new HashMap<>(values); copy.put(p, v); return new BlockState(block, copy); }
}
