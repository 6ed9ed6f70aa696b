// Stand-in for Minecraft 1.20.1's Block: solid ones have a full collision box.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final boolean solid;
    public Block(boolean solid) { this.solid = solid; }
    /**
     * A new state on every call; Minecraft returns one shared default state.
     */
    public BlockState m_49966_() { return new BlockState(this, Map.of()); }
}
