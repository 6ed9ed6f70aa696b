// Stand-in for Minecraft 1.20.1's Player: inventory, hands, abilities, open menu, chat messages, and the right-click on an entity.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends Entity {
    private final Inventory inventory = new Inventory(this); private final Abilities abilities = new Abilities();
    private ItemStack offhand = ItemStack.f_41583_;
    public boolean spectator;
    public AbstractContainerMenu f_36096_;
    public final List<String> messages = new ArrayList<>();
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    @Override public boolean m_5833_() { return spectator; }
    public void m_5661_(Component message, boolean actionBar) { messages.add(message.getString()); }
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(inventory.f_35977_) : offhand; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) inventory.m_6836_(inventory.f_35977_, stack); else offhand = stack; }
    public void m_36176_(ItemStack stack, boolean thrown) { m_19983_(stack); }
    /**
     * Skips Minecraft's spectator handling and the held item's own use on a living target when the
     * entity passes.
     */
    public InteractionResult m_36157_(Entity target, InteractionHand hand) {
        var event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        return target.m_6096_(this, hand);
    }
    /**
     * Leaves no menu open, where Minecraft falls back to the player's own inventory menu.
     */
    public void m_6915_() { if (f_36096_ != null) f_36096_.m_6877_(this); f_36096_ = null; }
}
