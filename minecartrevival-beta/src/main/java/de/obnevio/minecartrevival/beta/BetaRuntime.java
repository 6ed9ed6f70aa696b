/*
 * Handles server-side player clicks on minecarts and the per-tick engine update. A click with the
 * chain item runs a two-step selection, remembered per player, to couple two carts in the BGraph.
 * A click with the class_124.field_458 item while method_1373 is true uncouples the cart and
 * returns the chains. Otherwise the cart is set up as an engine and is either refueled or has its
 * control screen opened. Each branch ends in BetaNetwork.sync, so clients see the change at once
 * instead of waiting for the periodic sync in tick.
 */
package de.obnevio.minecartrevival.beta;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_124;
import net.minecraft.class_18;
import net.minecraft.class_31;
import net.minecraft.class_54;
import net.minecraft.class_549;
import net.modificationstation.stationapi.api.gui.screen.container.GuiHelper;

public final class BetaRuntime {
    private record Selection(class_18 world, UUID cart) {}
    /**
     * Weak keys let a player who is no longer referenced drop out of the map; the stored world
     * keeps a UUID from resolving in another world.
     */
    private static final Map<class_54, Selection> selected = new WeakHashMap<>();

    public static boolean handles(class_549 cart, class_54 player) {
        class_31 s = player.field_519.method_675();
        // Mirrors the branches of interact: carts with field_2275 of 2, the chain item, or the
        // field_458 item with method_1373 true.
        return cart.field_2275 == 2 || s != null && (s.field_753 == BetaMod.chain.field_461 || s.field_753 == class_124.field_458.field_461 && player.method_1373());
    }

    public static void interact(class_549 cart, class_54 player) {
        if (cart.field_1596.field_180 || player.method_1352(cart) > 64) return;
        class_31 s = player.field_519.method_675(); BGraph g = BGraph.get(cart.field_1596);
        if (s != null && s.field_753 == BetaMod.chain.field_461) {
            // The selection is removed before the checks, so any second click, successful or not,
            // clears it.
            Selection first = selected.remove(player);
            if (first == null) { selected.put(player, new Selection(cart.field_1596, Beta.id(cart))); player.method_490("First cart selected. Click the next cart with the chain."); return; }
            class_549 other = first.world == cart.field_1596 ? Beta.find(cart.field_1596, first.cart) : null;
            // Clicking the first cart again just ends the selection.
            if (other == cart) return;
            if (other == null || !g.link(other, cart, cart.field_1596)) player.method_490("Cannot link: adjacent ends, max 8 carts and one furnace cart at an end."); else { consume(player, s); player.method_490("Carts linked."); }
            BetaNetwork.sync(cart.field_1596); return;
        }
        // Unlinking drops one chain per removed link as a single stack.
        if (s != null && s.field_753 == class_124.field_458.field_461 && player.method_1373()) { int n = g.unlink(Beta.id(cart), cart.field_1596); if (n > 0) cart.method_1327(new class_31(BetaMod.chain, n), 0); BetaNetwork.sync(cart.field_1596); return; }
        // The start direction is the horizontal vector from the player to the cart.
        BEngine.initialize(cart, new V(cart.field_1600 - player.field_1600, 0, cart.field_1602 - player.field_1602));
        // A held fuel item refuels directly unless method_1373 is true, in which case the screen
        // opens instead.
        if (BEngine.burnTime(s) > 0 && !player.method_1373()) { refuel(cart, player); return; }
        // The open data becomes {page, entity id}; the client GUI handler reads the id from index
        // 1.
        GuiHelper.openGUI(player, BetaMod.NS.id("engine"), new ControlHandler.EmptyInventory(), new ControlHandler(cart), p -> { int page = p.ints == null ? 0 : p.ints[0]; p.ints = new int[]{page, cart.field_1591}; }); BetaNetwork.sync(cart.field_1596);
    }
    /**
     * Clears the held slot when its last item is used, then calls method_947 on the inventory.
     */
    private static void consume(class_54 p, class_31 s) { s.field_751--; if (s.field_751 == 0) p.field_519.method_950(p.field_519.field_747, null); p.field_519.method_947(); }

    public static void refuel(class_549 cart, class_54 player) {
        class_31 s = player.field_519.method_675(); if (!BEngine.addFuel(cart, s)) { player.method_490("Hold coal, charcoal, a coal block or a lava bucket; fuel must fit completely."); return; }
        // Lava is noted before consume runs; the empty bucket goes into the inventory, or to
        // method_513 if method_671 refuses it.
        boolean lava = s.field_753 == class_124.field_451.field_461; consume(player, s); if (lava) { class_31 bucket = new class_31(class_124.field_449); if (!player.field_519.method_671(bucket)) player.method_513(bucket); }
        BetaNetwork.sync(cart.field_1596);
    }

    /**
     * Only carts with field_2275 of 2 run the engine; state is broadcast every fifth tick of
     * method_256.
     */
    public static void tick(class_18 w) { if (w.field_180) return; for (class_549 c : Beta.carts(w)) if (c.field_2275 == 2) BEngine.tick(w, c); if (w.method_256() % 5 == 0) BetaNetwork.sync(w); }
}
