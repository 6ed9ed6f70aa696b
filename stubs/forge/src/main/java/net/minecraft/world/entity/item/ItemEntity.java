// Stand-in for Minecraft 1.20.1's ItemEntity: a dropped stack.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class ItemEntity extends Entity {
    private final ItemStack stack;
    public ItemEntity(ItemStack stack) { this.stack = stack; }
    public ItemStack m_32055_() { return stack; }
}
