// Stand-in for Minecraft 1.20.1's ItemStack: an item and its count.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item; private int count;
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    /**
     * An empty stack gives null here, where Minecraft returns the air item.
     */
    public Item m_41720_() { return m_41619_() ? null : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int n) { if (this != f_41583_) count = n; }
    public void m_41774_(int n) { m_41764_(count - n); }
    public int m_41741_() { return item == null ? 64 : item.m_41459_(); }
    public boolean m_41619_() { return item == null || count <= 0; }
    public boolean m_150930_(Item i) { return !m_41619_() && item == i; }
    public ItemStack m_41777_() { return m_41619_() ? f_41583_ : new ItemStack(item, count); }
    @Override public String toString() { return m_41613_() + " " + item; }
}
