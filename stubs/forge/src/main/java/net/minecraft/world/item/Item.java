// Stand-in for Minecraft 1.20.1's Item: a kind of item with its stack size.
package net.minecraft.world.item;

public class Item {
    private final String name; private final int maxStack;
    public Item(String name, int maxStack) { this.name = name; this.maxStack = maxStack; }
    public int m_41459_() { return maxStack; }
    @Override public String toString() { return name; }
}
