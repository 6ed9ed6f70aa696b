// Stand-in for Minecraft 1.20.1's PoweredRailBlock: powered and activator rails.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class PoweredRailBlock extends BaseRailBlock {
    public static final Property<Boolean> f_55215_ = new Property<>("powered", false);
    private final boolean activator;
    public PoweredRailBlock(boolean activator) { this.activator = activator; }
    public boolean isActivatorRail() { return activator; }
}
