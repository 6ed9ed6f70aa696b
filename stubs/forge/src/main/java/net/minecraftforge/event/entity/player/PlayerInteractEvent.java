// Stand-in for Forge's PlayerInteractEvent.EntityInteract: a right-click on an entity.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
    public static class EntityInteract extends PlayerInteractEvent {
        private final Player player; private final InteractionHand hand; private final Entity target; private InteractionResult result = InteractionResult.PASS;
        public EntityInteract(Player player, InteractionHand hand, Entity target) { this.player = player; this.hand = hand; this.target = target; }
        public Player getEntity() { return player; }
        public InteractionHand getHand() { return hand; }
        public Entity getTarget() { return target; }
        public ItemStack getItemStack() { return player.m_21120_(hand); }
        public void setCancellationResult(InteractionResult r) { result = r; }
        public InteractionResult getCancellationResult() { return result; }
    }
}
