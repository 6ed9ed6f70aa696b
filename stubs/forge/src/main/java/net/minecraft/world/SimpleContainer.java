// Stand-in for Minecraft 1.20.1's SimpleContainer: slots that tell their listeners of each change.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items; private final List<ContainerListener> listeners = new ArrayList<>();
    public SimpleContainer(int size) { items = new ItemStack[size]; Arrays.fill(items, ItemStack.f_41583_); }
    public void m_19164_(ContainerListener l) { listeners.add(l); }
    public int m_6643_() { return items.length; }
    /**
     * An index out of range throws here; the real container returns the empty stack.
     */
    public ItemStack m_8020_(int i) { if (items[i].m_41619_()) items[i] = ItemStack.f_41583_; return items[i]; }
    public void m_6836_(int i, ItemStack s) { items[i] = s; m_6596_(); }
    public void m_6596_() { for (ContainerListener l : listeners) l.m_5757_(this); }
}
