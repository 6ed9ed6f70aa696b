// Stand-in for Minecraft 1.20.1's Inventory: the player's 36 slots, filled by merging into like stacks first.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player f_35978_;
    public int f_35977_;
    /**
     * Holds only the 36 main slots; Minecraft's Inventory also counts armor and offhand slots.
     */
    public Inventory(Player player) { super(36); f_35978_ = player; }
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack s = m_8020_(i);
            if (pass == 0 && s.m_150930_(stack.m_41720_())) { int n = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_()); s.m_41764_(s.m_41613_() + n); stack.m_41774_(n); }
            if (pass == 1 && s.m_41619_()) { m_6836_(i, stack.m_41777_()); stack.m_41764_(0); }
        }
        return stack.m_41619_();
    }
}
