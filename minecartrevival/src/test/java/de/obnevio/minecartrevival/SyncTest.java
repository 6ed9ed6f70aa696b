// Tests of the link sync to the client and the chains drawn between coupled carts.
package de.obnevio.minecartrevival;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class SyncTest {
    final TestWorld w = new TestWorld().track(0, 20);
    /**
     * Reads TrainClient's private static pairs by reflection: the flat list of linked ids the
     * client last got.
     */
    int[] pairs() throws Exception { var f = TrainClient.class.getDeclaredField("pairs"); f.setAccessible(true); return (int[]) f.get(null); }

    @Test void linksReachTheClientAfterChangesAndEvery20Ticks() throws Exception {
        var a = w.cart(2.5); var b = w.cart(4); var far = new ServerPlayer(); far.m_6034_(900, 64, 0); w.level.m_7967_(far);
        w.click(a, Items.f_42026_, 2); w.click(b, Items.f_42026_, 2);
        // The client has the pair right after the second click, before any tick, so a change is
        // sent at once.
        assertArrayEquals(new int[]{a.m_19879_(), b.m_19879_()}, pairs());
        // With the player 196 blocks past b, the 20-tick resend clears the client's list; from 96
        // blocks away the pair comes back.
        w.player.m_6034_(200, 64, 0); w.tick(20);
        assertArrayEquals(new int[0], pairs());
        w.player.m_6034_(100, 64, 0); w.tick(20);
        assertEquals(2, pairs().length);
    }

    @Test void chainIsDrawnBetweenEachNearPair() {
        var a = w.cart(2.5); var b = w.cart(4.1); var c = w.cart(10); var d = w.cart(10.9); var far = w.cart(15.5);
        TrainGraph.get(w.level).link(a, b, w.level); TrainGraph.get(w.level).link(c, d, w.level);
        // Ids go in twos: a-b lie 1.6 apart, c-d 0.9 apart and d-far 4.6 apart, and only the a-b
        // chain is drawn.
        TrainClient.links(new int[]{a.m_19879_(), b.m_19879_(), c.m_19879_(), d.m_19879_(), d.m_19879_(), far.m_19879_()});
        w.mc.renderFrame(0);
        assertEquals(1, w.mc.m_91289_().drawn.size(), "close pair and far pair skipped");
        var drawn = w.mc.m_91289_().drawn.get(0);
        assertEquals(0.64f, drawn.pose().getScale(new Vector3f()).y, 1e-4); assertEquals(15 << 20, drawn.light());
        // drawn still counts 1 after rendering with a new ClientLevel, so no chain is drawn there.
        w.mc.f_91073_ = new ClientLevel(w.level); w.mc.renderFrame(0);
        assertEquals(1, w.mc.m_91289_().drawn.size(), "nothing drawn after a level change");
    }

    @Test void linksMessageRefusesMoreThan1024Ids() {
        // 1025 ids encode without complaint but decoding throws; two ids, one of them 300000,
        // round-trip unchanged.
        var buf = new FriendlyByteBuf(); new TrainNetwork.Links(new int[1025]).encode(buf);
        assertThrows(IllegalStateException.class, () -> TrainNetwork.Links.decode(buf));
        var ok = new FriendlyByteBuf(); new TrainNetwork.Links(new int[]{7, 300000}).encode(ok);
        assertArrayEquals(new int[]{7, 300000}, TrainNetwork.Links.decode(ok).ids());
    }
}
