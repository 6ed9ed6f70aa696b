// Stand-in for Minecraft 1.20.1's BaseRailBlock with Forge's rail hooks: the shape lies in the state.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.RailShape;

public class BaseRailBlock extends Block {
    /**
     * One shape property for every rail, where each of Minecraft's rail kinds defines its own.
     */
    public static final Property<RailShape> SHAPE = new Property<>("shape", RailShape.NORTH_SOUTH);
    public BaseRailBlock() { super(false); }
    public RailShape getRailDirection(BlockState state, Level level, BlockPos pos, AbstractMinecart cart) { return state.m_61143_(SHAPE); }
    public void onMinecartPass(BlockState state, Level level, BlockPos pos, AbstractMinecart cart) {}
}
