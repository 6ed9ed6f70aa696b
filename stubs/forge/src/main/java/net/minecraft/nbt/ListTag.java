// Stand-in for Minecraft 1.20.1's ListTag: a list of NBT values.
package net.minecraft.nbt;

/**
 * Takes tags of mixed types, which Minecraft's ListTag refuses.
 */
public class ListTag extends java.util.ArrayList<Tag> implements Tag {
    public byte m_7060_() { return 9; }
    public ListTag m_6426_() { ListTag copy = new ListTag(); for (Tag t : this) copy.add(t.m_6426_()); return copy; }
}
