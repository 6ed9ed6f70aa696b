// Stand-in for Minecraft 1.20.1's Blocks: the blocks a track is built of, and the chain.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(false), STONE = new Block(true), f_50184_ = new ChainBlock();
    public static final BaseRailBlock RAIL = new BaseRailBlock();
    public static final PoweredRailBlock ACTIVATOR_RAIL = new PoweredRailBlock(true);
}
