// Tests of the dedicated-server state sync and the dismount: a dedicated server's world and a connected client's world, each with its copy of the carts.
package de.obnevio.minecartrevival.beta;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_18;
import net.minecraft.class_40;
import net.minecraft.class_54;
import net.minecraft.class_549;
import net.minecraft.class_8;
import net.modificationstation.stationapi.api.network.packet.MessagePacket;
import net.modificationstation.stationapi.api.network.packet.PacketHelper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Each test has a server world with an engine and a cart, plus a client world holding copies with
 * the same entity ids.
 */
class SyncTest {
    final TestWorld w = new TestWorld().track(0, 20);
    final class_18 client = new class_18(true, 0, new HashMap<>());
    final class_54 serverPlayer = new class_54(); final class_40 clientPlayer = new class_40();
    /**
     * copy spawns into client, so client must be declared above this line; field initializers run
     * in declaration order.
     */
    final class_549 engine = w.cart(2, 2.5), cart = w.cart(0, 4), clientEngine = copy(engine), clientCart = copy(cart);

    /**
     * Switches the shared FabricLoader instance to SERVER and wires the packet endpoints between
     * the two players.
     */
    SyncTest() {
        w.world.spawn(serverPlayer); client.spawn(clientPlayer); w.mc.world = client; w.mc.player = clientPlayer;
        PacketHelper.server = serverPlayer; PacketHelper.client = clientPlayer; FabricLoader.getInstance().setEnvironment(EnvType.SERVER, w.mc);
    }
    class_549 copy(class_549 c) { class_549 k = new class_549(c.field_2275); k.field_1591 = c.field_1591; k.method_1340(c.field_1600, c.field_1601, c.field_1602); client.spawn(k); return k; }
    /**
     * Puts the shared environment back so later tests start in client mode.
     */
    @AfterEach void back() { FabricLoader.getInstance().setEnvironment(EnvType.CLIENT, w.mc); }

    @Test void dedicatedServerSendsStateEveryFiveTicksAndManagedClientCartsSkipVanillaTicks() {
        BGraph.get(w.world).link(engine, cart, w.world); Beta.data(engine).method_1015("mcrFuel", 500); Beta.data(engine).method_1015("mcrDirection", 1);
        // Nothing is sent in the first four ticks; the fifth tick sends the state.
        w.tick(4); assertFalse(Beta.data(clientCart).method_1035("mcrRemoteManaged"));
        w.tick(1);
        class_8 d = Beta.data(clientEngine);
        // Fuel is above 490 after five ticks of burning from 500; link B is -1 because the engine
        // has only one link.
        assertEquals(1, d.method_1027("mcrDirection")); assertTrue(d.method_1027("mcrFuel") > 490); assertEquals(cart.field_1591, d.method_1027("mcrRemoteLinkA")); assertEquals(-1, d.method_1027("mcrRemoteLinkB"));
        // Once state arrives the client cart is managed and its vanilla tick is skipped: it
        // neither moves nor keeps its 0.5 velocity.
        assertTrue(Beta.data(clientCart).method_1035("mcrRemoteManaged"));
        clientCart.field_1603 = 0.5; double x = clientCart.field_1600; client.method_227();
        assertEquals(x, clientCart.field_1600); assertEquals(0, clientCart.field_1603);
        // With the server player 200 blocks away no state arrives, so the reset fuel stays 0.
        serverPlayer.method_1340(200, 64, 0); Beta.data(clientEngine).method_1015("mcrFuel", 0); w.tick(5);
        assertEquals(0, Beta.data(clientEngine).method_1027("mcrFuel"), "out of range");
    }

    @Test void stateIsClampedAndBadLengthsIgnored() {
        // Client mode, so state packets are applied to the client copies.
        FabricLoader.getInstance().setEnvironment(EnvType.CLIENT, w.mc);
        MessagePacket m = new MessagePacket(BetaMod.NS.id("state"));
        // Seven ints are the wrong length, so the packet is ignored and fuel stays 0.
        m.ints = new int[]{clientEngine.field_1591, 100000, 5, 99999, -1, -1, 0}; BetaNetwork.state(clientPlayer, m);
        assertEquals(0, Beta.data(clientEngine).method_1027("mcrFuel"));
        // An oversized packet of 4104 ints is ignored too.
        m.ints = new int[4104]; BetaNetwork.state(clientPlayer, m);
        // With six ints the values are clamped: fuel 100000 to 72000, direction 5 to 1, and the
        // speed value to 1.6.
        m.ints = new int[]{clientEngine.field_1591, 100000, 5, 99999, -1, -1}; BetaNetwork.state(clientPlayer, m);
        class_8 d = Beta.data(clientEngine);
        assertEquals(72000, d.method_1027("mcrFuel")); assertEquals(1, d.method_1027("mcrDirection")); assertEquals(1.6, d.method_1030("mcrSpeed")); assertFalse(d.method_1035("mcrRemoteManaged"));
        // In client mode sync sends nothing, so the client copy keeps 72000.
        Beta.data(engine).method_1015("mcrFuel", 10); BetaNetwork.sync(w.world);
        assertEquals(72000, d.method_1027("mcrFuel"), "nothing sent in singleplayer");
    }

    @Test void spaceDismountsThroughTheServerOnlyFromTheCartNamed() {
        serverPlayer.method_1376(cart); clientPlayer.method_1376(clientCart);
        // A dismount request naming a cart the player is not riding is ignored.
        BetaNetwork.dismount(serverPlayer, engine.field_1591); assertSame(cart, serverPlayer.field_1595);
        // Key 57 on the client dismounts both players through the server and leaves jumping false.
        clientPlayer.method_136(57, true);
        assertNull(serverPlayer.field_1595); assertNull(clientPlayer.field_1595); assertFalse(clientPlayer.jumping);
        // Back in singleplayer the same key dismounts directly.
        FabricLoader.getInstance().setEnvironment(EnvType.CLIENT, w.mc); w.mc.world = w.world; w.mc.player = w.player;
        w.player.method_1376(cart); w.player.method_136(57, true); assertNull(w.player.field_1595);
    }
}
