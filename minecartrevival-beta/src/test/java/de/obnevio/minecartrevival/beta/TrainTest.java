// Tests of loading, linking, unlinking, refuelling, persistence and removal, and the link rules they rest on.
package de.obnevio.minecartrevival.beta;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.ItemEntity;
import net.minecraft.class_124;
import net.minecraft.class_300;
import net.minecraft.class_31;
import net.minecraft.class_549;
import net.minecraft.class_8;
import net.modificationstation.stationapi.api.event.registry.GuiHandlerRegistryEvent;
import net.modificationstation.stationapi.api.network.packet.PacketHelper;
import net.modificationstation.stationapi.api.recipe.CraftingRegistry;
import org.junit.jupiter.api.Test;

/**
 * Every test starts with straight track from x 0 to 20 and a fresh graph for the world.
 */
class TrainTest {
    final TestWorld w = new TestWorld().track(0, 20);
    BGraph graph() { return BGraph.get(w.world); }
    /**
     * Stack counts of all item entities, so one dropped stack of two chains reads [2].
     */
    List<Integer> drops() { return w.world.field_198.stream().filter(o -> o instanceof ItemEntity).map(o -> ((ItemEntity) o).stack.field_751).toList(); }

    @Test void loadRegistersBlockItemRecipesListenersAndClientParts() {
        assertEquals(5.0F, BetaMod.coalBlock.hardness); assertEquals("Block of Coal", class_300.method_992().method_994(BetaMod.coalBlock.translationKey + ".name"));
        assertEquals("Chain", class_300.method_992().method_994(BetaMod.chain.translationKey + ".name"));
        var outputs = CraftingRegistry.recipes.stream().map(r -> r.output().field_753 + "x" + r.output().field_751).toList();
        // Exactly three recipes, in this order: 8 chains, one coal block and 9 coal.
        assertEquals(List.of(BetaMod.chain.field_461 + "x8", BetaMod.coalBlock.id + "x1", class_124.field_476.field_461 + "x9"), outputs);
        for (String channel : new String[]{"control", "state", "dismount"}) assertTrue(PacketHelper.listeners.containsKey(BetaMod.NS.id(channel)));
        assertTrue(GuiHandlerRegistryEvent.handlers.containsKey(BetaMod.NS.id("engine")));
        // Both texture indices sit at 256 or above.
        assertTrue(BetaMod.coalBlock.field_1914 >= 256 && BetaMod.chain.texture >= 256);
    }

    @Test void chainLinksCartsAndTurnsTheEngineAway() {
        class_549 engine = w.cart(2, 2.5), cart = w.cart(0, 4);
        w.click(engine, BetaMod.chain, 2); w.click(cart, BetaMod.chain, 2);
        // The first click only selects; the second links.
        assertEquals(List.of("First cart selected. Click the next cart with the chain.", "Carts linked."), w.player.messages);
        // Two chains in, one spent on the link.
        assertEquals(1, w.player.field_519.method_675().field_751);
        // The engine's heading turns to -x, away from the cart at x 4, and the linked cart becomes
        // managed.
        assertEquals(-1, BEngine.heading(engine).x, 1e-9); assertTrue(Beta.data(cart).method_1035("mcrManaged"));
        // The cart at x 9 is five blocks away, so the link is refused.
        w.click(cart, BetaMod.chain, 1); w.click(w.cart(0, 9), BetaMod.chain, 1);
        // Index 3 because the selection message sits at index 2.
        assertEquals("Cannot link: adjacent ends, max 8 carts and one furnace cart at an end.", w.player.messages.get(3));
        // A refused link keeps the chain in hand.
        assertNotNull(w.player.field_519.method_675(), "no chain used on failure");
    }

    @Test void linkRulesRefuseBadTrains() {
        class_549 a = w.cart(0, 1), b = w.cart(1, 2.5), c = w.cart(0, 4);
        // a at 1 and a cart at 3.6 are 2.6 apart, too far, while b at 2.5 is 1.5 away and links.
        assertFalse(graph().link(a, w.cart(0, 3.6), w.world), "too far");
        assertFalse(graph().link(a, w.cart(3, 2), w.world), "unknown type");
        assertTrue(graph().link(a, b, w.world)); assertTrue(graph().link(b, c, w.world));
        assertFalse(graph().link(c, a, w.world), "no cycle"); assertFalse(graph().link(b, w.cart(0, 3), w.world), "two links at most");
        class_549 engine = w.cart(2, 5.5); assertTrue(graph().link(c, engine, w.world));
        // An engine already at an end takes no further link, and a second engine is refused.
        assertFalse(graph().link(engine, w.cart(0, 7), w.world), "engine at an end"); assertFalse(graph().link(w.cart(2, 0), a, w.world), "one engine");
        class_549 d = w.cart(0, 10), e = w.cart(2, 11.5); Beta.data(e).method_1013("mcrSpeed", 0.5);
        // An engine with speed 0.5 cannot be linked.
        assertFalse(graph().link(d, e, w.world), "moving engine");
        class_549[] chain = new class_549[8];
        // Eight carts 0.5 apart link in a row; the ninth is refused.
        for (int i = 0; i < 8; i++) { chain[i] = w.cart(0, 13 + i * 0.5); if (i > 0) assertTrue(graph().link(chain[i - 1], chain[i], w.world)); }
        assertFalse(graph().link(chain[7], w.cart(0, 17.5), w.world), "8 carts at most");
        // Walking from the engine gives the train in order: engine, c, b, a.
        assertEquals(List.of(engine, c, b, a), graph().ordered(engine, w.world));
        // Saves the graph, then appends an entry with a nonsense id and a self-link; loading skips
        // both, so the edges match the saved ones.
        class_8 tag = new class_8(), bad = new class_8(), self = new class_8(); bad.method_1019("a", "nonsense"); self.method_1019("a", Beta.id(a).toString()); self.method_1019("b", Beta.id(a).toString());
        graph().method_548(tag); tag.method_1034("links").method_1397(bad); tag.method_1034("links").method_1397(self);
        BGraph loaded = new BGraph("k"); loaded.method_545(tag); assertEquals(graph().edges(), loaded.edges());
    }

    @Test void shearsWhileSneakingUnlinkAndDropChains() {
        class_549 engine = w.cart(2, 2.5), middle = w.cart(0, 4), tail = w.cart(0, 5.5);
        graph().link(engine, middle, w.world); graph().link(middle, tail, w.world);
        // Shears while sneaking on the middle cart remove both its links and drop one stack of two
        // chains; the tail is no longer managed.
        w.player.sneaking = true; w.click(middle, class_124.field_458, 1);
        assertTrue(graph().edges().isEmpty()); assertEquals(List.of(2), drops()); assertFalse(Beta.data(tail).method_1035("mcrManaged"));
    }

    @Test void refuelTakesFuelAndGivesTheBucketBack() {
        class_549 engine = w.cart(2, 2.5);
        // Two coal held: one is burnt for 3600, one is left.
        w.click(engine, class_124.field_476, 2); assertEquals(3600, BEngine.fuel(engine)); assertEquals(1, w.player.field_519.method_675().field_751);
        // The lava bucket adds 40000, making 43600, and the empty bucket is handed back.
        w.click(engine, class_124.field_451, 1); assertEquals(43600, BEngine.fuel(engine)); assertEquals(class_124.field_449.field_461, w.player.field_519.method_675().field_753);
        w.player.field_519.main[0] = new class_31(BetaMod.coalBlock); engine.method_1323(w.player);
        // A coal block's 32400 would pass the 72000 cap, so nothing is taken and a hint message is
        // shown.
        assertEquals(43600, BEngine.fuel(engine)); assertTrue(w.player.messages.get(0).startsWith("Hold coal"));
        // A second empty engine at x 10, with the player moved within reach, takes the full 32400.
        class_549 other = w.cart(2, 10); w.player.method_1340(10, 64.5, 2); w.player.field_519.main[0] = new class_31(BetaMod.coalBlock); other.method_1323(w.player);
        assertEquals(32400, BEngine.fuel(other));
    }

    @Test void stateAndLinksPersistAndBrokenCartsDropChains() {
        class_549 engine = w.cart(2, 2.5), cart = w.cart(0, 4), tail = w.cart(0, 5.5);
        // One coal gives 3600 fuel and direction is set to -1 before saving.
        graph().link(engine, cart, w.world); graph().link(cart, tail, w.world); BEngine.addFuel(engine, new class_31(class_124.field_476)); Beta.data(engine).method_1015("mcrDirection", -1);
        var loaded = w.world.saveAndReload();
        // Looks the engine up by its saved id in the reloaded world.
        class_549 engine2 = Beta.find(loaded, Beta.id(engine));
        assertEquals(3600, BEngine.fuel(engine2)); assertEquals(-1, BEngine.direction(engine2)); assertEquals(2, BGraph.get(loaded).edges().size());
        // A world with dimension -1 sharing the same disk has no links, since links are kept per
        // dimension.
        assertTrue(BGraph.get(new net.minecraft.class_18(false, -1, loaded.disk)).edges().isEmpty(), "links are kept per dimension");
        // Breaking the tail in the original world drops one chain and leaves one link there.
        tail.method_1386(); assertEquals(List.of(1), drops()); assertEquals(1, graph().edges().size());
    }
}
