// Tests of the engine control GUI and the control rules.
package de.obnevio.minecartrevival.beta;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.class_124;
import net.minecraft.class_31;
import net.minecraft.class_549;
import net.modificationstation.stationapi.api.network.packet.MessagePacket;
import org.junit.jupiter.api.Test;

/**
 * Both tests use one engine on a track from x 0 to 20, with the player clicking from two blocks
 * away.
 */
class ControlTest {
    final TestWorld w = new TestWorld().track(0, 20);
    final class_549 engine = w.cart(2, 5.5);
    /**
     * Hands an [entity id, action] packet straight to the server handler, as a button press from
     * the player would.
     */
    void control(int id, int action) { MessagePacket m = new MessagePacket(BetaMod.NS.id("control")); m.ints = new int[]{id, action}; BetaNetwork.control(w.player, m); }

    @Test void screenShowsTheEngineAndItsButtonsAct() {
        BEngine.addFuel(engine, new class_31(class_124.field_476)); Beta.data(engine).method_1013("mcrSpeed", 0.5);
        w.click(engine, null, 0);
        assertInstanceOf(ControlHandler.class, w.player.field_521); assertSame(engine, ((ControlHandler) w.player.field_521).engine);
        w.mc.screen.render(0);
        // One coal is 3600 ticks, shown as 3:00; speed 0.5 per tick times twenty ticks a second
        // shows as 10.0 blocks/s; direction 0 shows Stopped.
        assertEquals(List.of("Furnace Minecart", "Fuel: 3:00", "Speed: 10.0 blocks/s", "Stopped"), w.mc.textRenderer.lines);
        // Buttons 2, 0 and 1 set direction to 1, -1 and 0.
        w.mc.screen.click(2); assertEquals(1, BEngine.direction(engine));
        w.mc.screen.click(0); assertEquals(-1, BEngine.direction(engine));
        w.mc.screen.click(1); assertEquals(0, BEngine.direction(engine));
        // Button 3 burns the held coal: 3600 + 3600 = 7200, and the slot is left empty.
        w.player.field_519.main[0] = new class_31(class_124.field_476, 1); w.mc.screen.click(3);
        assertEquals(7200, BEngine.fuel(engine)); assertNull(w.player.field_519.main[0]);
    }

    @Test void controlRulesIgnoreForgedStaleAndFarRequests() {
        w.click(engine, null, 0); class_549 other = w.cart(2, 8);
        // The open screen belongs to engine, so a request naming other changes neither cart.
        control(other.field_1591, 2); assertEquals(0, BEngine.direction(other)); assertEquals(0, BEngine.direction(engine));
        // Actions 4 and -1 are out of range and ignored.
        control(engine.field_1591, 4); control(engine.field_1591, -1); assertEquals(0, BEngine.direction(engine));
        // At z 12 the player is out of reach, so the request is dropped and the screen closes.
        w.player.method_1340(5.5, 64.5, 12); control(engine.field_1591, 2); assertEquals(0, BEngine.direction(engine));
        w.mc.screen.method_122(); assertNull(w.mc.screen, "closed out of reach");
        // Back within reach to reopen the screen, then the cart is broken and one tick lets the
        // screen notice.
        w.player.method_1340(5.5, 64.5, 2); w.click(engine, null, 0); engine.method_1386(); w.tick(1);
        w.mc.screen.method_122(); assertNull(w.mc.screen, "closed when the cart is gone");
    }
}
