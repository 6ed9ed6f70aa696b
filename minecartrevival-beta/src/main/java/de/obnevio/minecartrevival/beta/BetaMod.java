/*
 * Registers the mod's content through StationAPI event listeners: the block kept in coalBlock, the
 * item kept in chain, their crafting recipes, and handlers for three network messages in the
 * minecartrevival namespace. The static fields stay null until their registry events have run,
 * which is why BEngine.burnTime checks coalBlock before using it.
 */
package de.obnevio.minecartrevival.beta;

import java.util.function.BiConsumer;

import net.mine_diver.unsafeevents.listener.EventListener;
import net.minecraft.class_124;
import net.minecraft.class_15;
import net.minecraft.class_17;
import net.minecraft.class_31;
import net.minecraft.class_54;
import net.modificationstation.stationapi.api.event.recipe.RecipeRegisterEvent;
import net.modificationstation.stationapi.api.event.registry.BlockRegistryEvent;
import net.modificationstation.stationapi.api.event.registry.ItemRegistryEvent;
import net.modificationstation.stationapi.api.event.registry.MessageListenerRegistryEvent;
import net.modificationstation.stationapi.api.network.packet.MessagePacket;
import net.modificationstation.stationapi.api.recipe.CraftingRegistry;
import net.modificationstation.stationapi.api.template.block.TemplateBlock;
import net.modificationstation.stationapi.api.template.item.TemplateItem;
import net.modificationstation.stationapi.api.util.Namespace;

public final class BetaMod {
    public static final Namespace NS = Namespace.of("minecartrevival");
    public static class_124 chain;
    public static class_17 coalBlock;

    @EventListener
    public void blocks(BlockRegistryEvent e) {
        // This is the block that BEngine.burnTime rates at 32,400.
        coalBlock = new TemplateBlock(NS.id("coal_block"), class_15.field_983)
                .method_1587(5.0F).method_1585(6.0F)
                .setTranslationKey(NS.id("coal_block"));
    }

    @EventListener
    public void items(ItemRegistryEvent e) {
        chain = new TemplateItem(NS.id("chain")).setTranslationKey(NS.id("chain"));
    }

    @EventListener
    public void recipes(RecipeRegisterEvent e) {
        // Each recipe is added only when the event's type matches: the shaped ones under
        // CRAFTING_SHAPED and the shapeless one under CRAFTING_SHAPELESS.
        RecipeRegisterEvent.Vanilla type = RecipeRegisterEvent.Vanilla.fromType(e.recipeId);
        if (type == RecipeRegisterEvent.Vanilla.CRAFTING_SHAPED) {
            // A vertical column of three field_478 yields 8 chain.
            CraftingRegistry.addShapedRecipe(new class_31(chain, 8),
                    "I", "I", "I", 'I', class_124.field_478);
            // Nine items of damage 0 make one block, and one block gives the nine back. This
            // agrees with burnTime, since 9 × 3,600 = 32,400, so converting either way neither
            // gains nor loses fuel.
            CraftingRegistry.addShapedRecipe(new class_31(coalBlock),
                    "CCC", "CCC", "CCC", 'C', new class_31(class_124.field_476, 1, 0));
        } else if (type == RecipeRegisterEvent.Vanilla.CRAFTING_SHAPELESS) {
            CraftingRegistry.addShapelessRecipe(new class_31(class_124.field_476, 9, 0),
                    new class_31(coalBlock));
        }
    }

    @EventListener
    public void messages(MessageListenerRegistryEvent e) {
        // Each message name is routed to a BetaNetwork handler, which receives the class_54 and
        // the packet.
        e.register(NS)
                .accept("control", (BiConsumer<class_54, MessagePacket>) BetaNetwork::control)
                .accept("state", (BiConsumer<class_54, MessagePacket>) BetaNetwork::state)
                .accept("dismount", (BiConsumer<class_54, MessagePacket>) BetaNetwork::dismount);
    }
}
