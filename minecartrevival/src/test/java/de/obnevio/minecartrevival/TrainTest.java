// Tests of loading, linking, unlinking, refuelling, persistence and removal, and the link rules they rest on.
package de.obnevio.minecartrevival;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.MinecartFurnace;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class TrainTest {
    final TestWorld w = new TestWorld().track(0, 20);
    TrainGraph graph() { return TrainGraph.get(w.level); }
    /**
     * Lists the stack of every ItemEntity in the level as a string, such as "2 chain".
     */
    List<String> drops() { return w.level.entities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_().toString()).toList(); }

    @Test void chainClicksLinkCartsAndTurnTheEngineAway() {
        var engine = w.engine(2.5); var cart = w.cart(4);
        // The first click selects the engine; the second links it to the cart 1.5 blocks east and
        // uses up one of the two f_42026_.
        w.click(engine, Items.f_42026_, 2); w.click(cart, Items.f_42026_, 2);
        assertEquals(List.of("First cart selected. Click the next cart with a chain.", "Carts linked."), w.player.messages);
        assertTrue(graph().same(engine.m_20148_(), cart.m_20148_()));
        assertEquals(1, w.player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        // The engine at 2.5 lies west of its cart, so it is turned to -1 x, away from it.
        assertEquals(-1, Engine.heading(engine).f_82479_, 1e-9);
        assertTrue(cart.getPersistentData().m_128471_("mcrManaged"));
        // Once f_35937_ is set, linking cart to third leaves both f_42026_ in hand.
        w.player.m_150110_().f_35937_ = true; var third = w.cart(5.5);
        w.click(cart, Items.f_42026_, 2); w.click(third, Items.f_42026_, 2);
        assertEquals(2, w.player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        var far = w.cart(15); w.click(third, Items.f_42026_, 1); w.click(far, Items.f_42026_, 1);
        assertEquals("Cannot link: carts must be close, at most 8 carts, at most two links each, one stopped engine at an end.", w.player.messages.get(w.player.messages.size() - 1));
    }

    @Test void linkRulesRefuseBadTrains() {
        var a = w.cart(1); var b = w.cart(2.5); var c = w.cart(4);
        // a at 1 and the cart at 3.6 are 2.6 apart, just over the 2.5 limit.
        assertFalse(graph().link(a, w.cart(3.6), w.level), "more than 2.5 blocks apart");
        assertFalse(graph().link(a, w.cart(new AbstractMinecart(AbstractMinecart.Type.TNT), 2), w.level), "unsupported type");
        assertTrue(graph().link(a, b, w.level)); assertTrue(graph().link(b, c, w.level));
        assertFalse(graph().link(c, a, w.level), "no cycle");
        assertFalse(graph().link(b, w.cart(3), w.level), "at most two links");
        var engine = w.engine(5.5);
        assertTrue(graph().link(c, engine, w.level));
        // The engine holds the end beyond c; a second link would put it mid-train.
        assertFalse(graph().link(engine, w.cart(7), w.level), "engine only at an end");
        // a is the far end of engine-c-b-a, so a second engine there is refused.
        assertFalse(graph().link(w.engine(0), a, w.level), "one engine");
        var d = w.cart(10); var e = w.engine(11.5); Engine.data(e).m_128347_("mcrSpeed", 0.5);
        assertFalse(graph().link(d, e, w.level), "moving engine");
        Engine.data(e).m_128347_("mcrSpeed", 0);
        var f = w.cart(13); assertTrue(graph().link(e, f, w.level));
        // With f unloaded, e's train has a member that is not loaded, so d cannot join.
        f.m_142687_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        assertFalse(graph().link(d, e, w.level), "member not loaded");
        var g = w.cart(18.5); var chain = new AbstractMinecart[8];
        // Eight carts from 14 to 17.5, 0.5 apart, fill a train; g at 18.5 is 1 from the last,
        // close enough, so only the count refuses it.
        for (int i = 0; i < 8; i++) { chain[i] = w.cart(14 + i * 0.5); if (i > 0) assertTrue(graph().link(chain[i - 1], chain[i], w.level)); }
        assertFalse(graph().link(chain[7], g, w.level), "at most 8 carts");
        assertEquals(List.of(engine, c, b, a), graph().ordered(engine, w.level));
    }

    @Test void shearsWhileSneakingUnlinkAndDropChains() {
        var engine = w.engine(2.5); var middle = w.cart(4); var tail = w.cart(5.5);
        graph().link(engine, middle, w.level); graph().link(middle, tail, w.level);
        // A sneaking click with f_42574_ on the middle cart cuts both its links, drops them as one
        // "2 chain" stack and clears mcrManaged on tail.
        w.player.m_20260_(true); w.click(middle, Items.f_42574_, 1);
        assertTrue(graph().edges().isEmpty()); assertEquals(List.of("2 chain"), drops());
        assertFalse(tail.getPersistentData().m_128471_("mcrManaged"));
        w.player.m_20260_(false); w.click(tail, Items.f_42574_, 1);
        assertEquals(1, drops().size());
    }

    @Test void refuelTakesEachFuelUntilFull() {
        var engine = w.engine(2.5);
        // Both f_42413_ are taken in one click and f_42414_ then empties the hand; with f_42448_
        // the three clicks add up to 3600 + 3600 + 40000 = 47200.
        w.click(engine, Items.f_42413_, 2); w.click(engine, Items.f_42414_, 1);
        assertTrue(w.player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        w.click(engine, Items.f_42448_, 1);
        assertTrue(w.player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42446_));
        assertEquals(3600 + 3600 + 40000, Engine.fuel(engine));
        w.click(engine, Items.f_42200_, 1);
        // An f_42200_ that a fresh engine takes as 32400 is refused at 47200, so full lies below
        // 79600; the refusal is the first message, so the earlier clicks sent none.
        assertEquals(47200, Engine.fuel(engine)); assertEquals("The engine's fuel is full.", w.player.messages.get(0));
        var other = w.engine(10); w.click(other, Items.f_42200_, 1);
        assertEquals(32400, Engine.fuel(other));
    }

    @Test void linksPersistThroughSaveAndLoad() {
        var a = w.cart(2.5); var b = w.cart(4); graph().link(a, b, w.level);
        w.level.saveAndReload();
        assertEquals(List.of(new TrainGraph.Edge(a.m_20148_(), b.m_20148_())), graph().edges());
        // A self-link from a to a and an empty entry are both dropped on load, leaving no edges.
        var tag = new CompoundTag(); var list = new ListTag(); var self = new CompoundTag(); self.m_128362_("a", a.m_20148_()); self.m_128362_("b", a.m_20148_());
        list.add(self); list.add(new CompoundTag()); tag.m_128365_("links", list);
        assertTrue(TrainGraph.load(tag).edges().isEmpty());
    }

    @Test void killedOrMovedCartsLoseTheirLinksUnloadedKeepThem() {
        var a = w.cart(2.5); var b = w.cart(4); var c = w.cart(5.5); graph().link(a, b, w.level); graph().link(b, c, w.level);
        // Unloading a to its chunk keeps both its links.
        a.m_142687_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        assertEquals(2, graph().edges().size());
        // Moving c to another ServerLevel through m_5489_ cuts its link and drops one chain;
        // m_6074_ on b then cuts the last and drops a second stack.
        c.m_5489_(new net.minecraft.server.level.ServerLevel());
        assertEquals(1, graph().edges().size()); assertEquals(List.of("1 chain"), drops());
        b.m_6074_();
        assertTrue(graph().edges().isEmpty()); assertEquals(2, drops().size());
    }
}
