// Stand-in for Minecraft 1.20.1's Slot: one container slot at a screen position.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container; private final int slot; public final int f_40220_, f_40221_;
    public Slot(Container c, int slot, int x, int y) { container = c; this.slot = slot; f_40220_ = x; f_40221_ = y; }
    public boolean m_5857_(ItemStack s) { return true; }
    public ItemStack m_7993_() { return container.m_8020_(slot); }
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public void m_5852_(ItemStack s) { container.m_6836_(slot, s); }
    public void m_6654_() { container.m_6596_(); }
}
