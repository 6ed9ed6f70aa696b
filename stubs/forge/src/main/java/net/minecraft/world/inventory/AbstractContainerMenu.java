// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: slots, synced data slots, merging, clearing back to the player.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> type;
    public final int f_38840_;
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final List<ContainerData> data = new ArrayList<>();
    protected AbstractContainerMenu(MenuType<?> type, int id) { this.type = type; f_38840_ = id; }
    public MenuType<?> m_6772_() { return type; }
    protected void m_38884_(ContainerData d) { data.add(d); }
    protected Slot m_38897_(Slot s) { f_38839_.add(s); return s; }
    public abstract boolean m_6875_(Player p);
    public boolean m_6366_(Player p, int button) { return false; }
    public abstract ItemStack m_7648_(Player p, int index);
    public void m_6877_(Player p) {}
    public void m_38946_(AbstractContainerMenu client) { for (int d = 0; d < data.size(); d++) for (int i = 0; i < data.get(d).m_6499_(); i++) client.data.get(d).m_8050_(i, (short) data.get(d).m_6413_(i)); }
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k); ItemStack s = slot.m_7993_();
            if (pass == 0 && s.m_150930_(stack.m_41720_())) { int n = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_()); if (n > 0) { s.m_41764_(s.m_41613_() + n); stack.m_41774_(n); slot.m_6654_(); moved = true; } }
            // Puts the whole stack into the empty slot, where Minecraft caps what goes in at the
            // slot's own limit.
            if (pass == 1 && s.m_41619_() && slot.m_5857_(stack)) { slot.m_5852_(stack.m_41777_()); stack.m_41764_(0); moved = true; }
        }
        return moved;
    }
    /**
     * Always tries the inventory before dropping; Minecraft drops everything when the player is
     * dead or disconnected.
     */
    protected void m_150411_(Player p, Container c) { for (int i = 0; i < c.m_6643_(); i++) { ItemStack s = c.m_8020_(i); c.m_6836_(i, ItemStack.f_41583_); if (!s.m_41619_() && !p.m_150109_().m_36054_(s)) p.m_36176_(s, false); } }
}
