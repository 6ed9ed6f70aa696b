/*
 * Server-side hooks for trains. Each level tick drives every furnace cart through Engine and
 * periodically broadcasts TrainNetwork state. Right-clicking a minecart links, unlinks, fuels or
 * opens an engine. A cart that is destroyed or changes dimension has its links removed and their
 * items refunded.
 */
package de.obnevio.minecartrevival;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.MinecartFurnace;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber(modid = "minecartrevival")
public final class TrainEvents {
    @SubscribeEvent
    public static void tick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) return;
        for (var entity : level.m_8583_()) {
            if (entity instanceof MinecartFurnace engine && !engine.m_213877_()) Engine.tick(level, engine);
        }
        // Sync runs once every 20 game ticks.
        if (level.m_46467_() % 20L == 0L) TrainNetwork.sync(level);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void interact(PlayerInteractEvent.EntityInteract event) {
        if (event.getHand() != InteractionHand.MAIN_HAND || !(event.getTarget() instanceof AbstractMinecart cart)) return;
        var player = event.getEntity();
        var held = event.getItemStack();
        boolean chain = held.m_150930_(Items.f_42026_);
        boolean shears = held.m_150930_(Items.f_42574_) && player.m_6144_();
        // Only the chain or shears cases, or a furnace cart, are handled; other clicks pass
        // through untouched.
        if (!chain && !shears && !(cart instanceof MinecartFurnace)) return;
        // Cancelled on both sides so the default interaction does not run; the work below is
        // server-only.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        // Spectators and players more than 8 blocks away (squared distance 64) get no effect.
        if (!(player instanceof ServerPlayer serverPlayer) || player.m_5833_() || serverPlayer.m_20280_(cart) > 64.0D) return;
        var level = serverPlayer.m_284548_();
        var graph = TrainGraph.get(level);

        if (chain) {
            var personal = player.getPersistentData();
            // Linking takes two clicks: the first stores the cart's UUID on the player, and the
            // second clears it whatever the outcome.
            if (!personal.m_128403_("mcrSelected")) {
                personal.m_128362_("mcrSelected", cart.m_20148_());
                player.m_5661_(Component.m_237115_("mcr.selected"), true);
                return;
            }
            UUID first = personal.m_128342_("mcrSelected"); personal.m_128473_("mcrSelected");
            var firstAt = level.m_8791_(first);
            // Clicking the same cart twice just drops the selection.
            if (firstAt == cart) return;
            if (firstAt instanceof AbstractMinecart a && graph.link(a, cart, level)) {
                if (!player.m_150110_().f_35937_) held.m_41774_(1);
                // Each engine in the new pair is turned to face away from the cart it was joined
                // to.
                for (var carriage : List.of(a, cart)) if (carriage instanceof MinecartFurnace engine) Heading.away(engine, carriage == a ? cart : a);
                TrainNetwork.sync(level); player.m_5661_(Component.m_237115_("mcr.linked"), true);
            } else player.m_5661_(Component.m_237115_("mcr.link_failed"), true);
            return;
        }

        if (shears) {
            // One item is returned per removed link.
            int chains = graph.unlink(cart.m_20148_(), level);
            if (chains > 0) cart.m_19983_(new ItemStack(Items.f_42026_, chains));
            TrainNetwork.sync(level); return;
        }

        var engine = (MinecartFurnace) cart;
        // The engine is initialized from the player's look direction before fuel or menu handling.
        Engine.initialize(engine, player.m_20154_());
        if (Engine.burnTime(held) > 0 && !player.m_6144_()) {
            if (Engine.addFuel(cart, held)) {
                if (!player.m_150110_().f_35937_) {
                    // wasLava is read before shrinking, since the stack may then be empty.
                    boolean wasLava = held.m_150930_(Items.f_42448_); held.m_41774_(1);
                    if (wasLava) {
                        var bucket = new ItemStack(Items.f_42446_);
                        if (held.m_41619_()) player.m_21008_(event.getHand(), bucket);
                        else if (!player.m_150109_().m_36054_(bucket)) player.m_36176_(bucket, false);
                    }
                }
            } else player.m_5661_(Component.m_237115_("mcr.full"), true);
            return;
        }
        // The engine's entity id is written to the open packet so the client side can find it.
        NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider((id, inventory, p) -> new EngineMenu(id, inventory, engine), Component.m_237115_("mcr.title")),
                b -> b.writeInt(engine.m_19879_()));
    }

    static class Heading {
        static void away(MinecartFurnace engine, AbstractMinecart neighbor) {
            // Horizontal unit vector from the neighbour to the engine.
            Engine.setHeading(engine, engine.m_20182_().m_82546_(neighbor.m_20182_()).m_82542_(1, 0, 1).m_82541_());
        }
    }

    @SubscribeEvent
    public static void leave(EntityLeaveLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level) || !(event.getEntity() instanceof AbstractMinecart cart)) return;
        var reason = cart.m_146911_();
        // Only removals that destroy the cart or move it to another dimension unlink it; unloading
        // keeps its links.
        if (reason == null || (!reason.m_146965_() && reason != Entity.RemovalReason.CHANGED_DIMENSION)) return;
        int chains = TrainGraph.get(level).unlink(cart.m_20148_(), level);
        if (chains > 0) cart.m_19983_(new ItemStack(Items.f_42026_, chains));
    }
}
