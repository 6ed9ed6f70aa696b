// Stand-in for Minecraft 1.20.1's ChainBlock: oriented along an axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public class ChainBlock extends Block {
    public static final Property<Direction.Axis> f_55923_ = new Property<>("axis", Direction.Axis.Y);
    public ChainBlock() { super(false); }
}
