// Stand-in for Minecraft 1.20.1's Items: the items the mod uses.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42026_ = new Item("chain", 64), f_42574_ = new Item("shears", 1), f_42413_ = new Item("coal", 64), f_42414_ = new Item("charcoal", 64),
            f_42200_ = new Item("coal_block", 64), f_42448_ = new Item("lava_bucket", 1), f_42446_ = new Item("bucket", 16), STICK = new Item("stick", 64);
}
