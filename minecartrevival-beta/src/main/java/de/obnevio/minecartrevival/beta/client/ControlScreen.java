/*
 * Shows one engine cart's fuel, speed and direction on the client, read from the cart's synced
 * data, and sends button presses to the server as control packets. Button ids double as the action
 * code BetaNetwork.control expects. The screen closes itself once its ControlHandler reports the
 * cart invalid.
 */
package de.obnevio.minecartrevival.beta.client;

import de.obnevio.minecartrevival.beta.BEngine;
import de.obnevio.minecartrevival.beta.Beta;
import de.obnevio.minecartrevival.beta.BetaMod;
import de.obnevio.minecartrevival.beta.ControlHandler;

import java.util.Locale;

import net.minecraft.class_293;
import net.minecraft.class_300;
import net.minecraft.class_33;
import net.minecraft.class_54;
import net.minecraft.class_549;
import net.modificationstation.stationapi.api.network.packet.MessagePacket;
import net.modificationstation.stationapi.api.network.packet.PacketHelper;

public final class ControlScreen extends class_293 {
    private final int entityId; private final class_54 player;
    /**
     * If the cart is not loaded, the handler holds null, so the first method_122 check closes the
     * screen.
     */
    public ControlScreen(class_54 p, int id) { super(new ControlHandler(Beta.find(p.field_1596, id))); player = p; entityId = id; field_1152 = 176; field_1153 = 140; }
    private String text(String key, Object... args) { return class_300.method_992().method_994("mcr." + key, args); }
    @Override public void method_119() {
        super.method_119(); int x = (field_152 - field_1152) / 2, y = (field_153 - field_1153) / 2;
        // Buttons 0, 1 and 2 are reverse, stop and forward, each 52 wide at 54 spacing; their ids
        // match the actions in control.
        for (int i = 0; i < 3; i++) field_154.add(new class_33(i, x + 8 + i * 54, y + 78, 52, 20, text(new String[]{"reverse", "stop", "forward"}[i])));
        field_154.add(new class_33(3, x + 8, y + 105, 160, 20, text("refuel")));
    }
    /**
     * Sends {entity id, button id}; the server maps 0 to 2 to a direction and 3 to a refuel.
     */
    protected void method_120(class_33 b) { MessagePacket m = new MessagePacket(BetaMod.NS.id("control")); m.ints = new int[]{entityId, b.field_1373}; PacketHelper.send(m); }
    /**
     * Three nested fills form a dark border, a light edge and a grey body.
     */
    protected void method_984(float v) { int x = (field_152 - field_1152) / 2, y = (field_153 - field_1153) / 2; method_1932(x, y, x + 176, y + 140, 0xFF373737); method_1932(x + 1, y + 1, x + 175, y + 139, 0xFFEEEEEE); method_1932(x + 3, y + 3, x + 173, y + 137, 0xFFC6C6C6); }
    protected void method_985() {
        class_549 e = Beta.find(player.field_1596, entityId); field_156.method_1906(text("title"), 8, 9, 0x404040); if (e == null) return;
        // Fuel is counted in ticks at 20 per second, so 2400 shows as 2:00. Speed times 20 gives a
        // per-second value, printed with a root-locale decimal point.
        int sec = BEngine.fuel(e) / 20; field_156.method_1906(text("fuel", sec / 60, sec % 60), 8, 29, 0x404040); field_156.method_1906(text("speed", String.format(Locale.ROOT, "%.1f", Beta.data(e).method_1030("mcrSpeed") * 20)), 8, 43, 0x404040); field_156.method_1906(text(BEngine.direction(e) == 0 ? "stopped" : BEngine.direction(e) > 0 ? "forward" : "reverse"), 8, 59, 0x404040);
    }
    @Override public void method_122() { super.method_122(); if (!field_1154.method_2094(player)) field_151.method_2112(null); }
}
