/*
 * Carries minecart state between server and clients through StationAPI message packets. Clients
 * send dismount and control requests, and each is checked against the server world and the
 * player's open ControlHandler before it acts; control then triggers a full resync. sync pushes
 * packed six-int records for the carts near each player. On the client, state unpacks them into
 * each cart's data compound and clamps every value, so a malformed record cannot push fuel,
 * direction or speed outside their ranges.
 */
package de.obnevio.minecartrevival.beta;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_18;
import net.minecraft.class_54;
import net.minecraft.class_549;
import net.minecraft.class_8;
import net.modificationstation.stationapi.api.network.packet.MessagePacket;
import net.modificationstation.stationapi.api.network.packet.PacketHelper;

public final class BetaNetwork {
    /**
     * Packets that do not carry exactly one int, the cart's entity id, are ignored.
     */
    public static void dismount(class_54 player, MessagePacket msg) { if (msg.ints != null && msg.ints.length == 1) dismount(player, msg.ints[0]); }
    /**
     * Acts only outside a field_180 world and only when the player's field_1595 is the cart named
     * by the packet, so a stale id does nothing.
     */
    public static void dismount(class_54 player, int cartId) { if (!player.field_1596.field_180 && player.field_1595 instanceof class_549 c && c.field_1591 == cartId) player.method_1376(null); }

    public static void control(class_54 player, MessagePacket msg) {
        if (player.field_1596.field_180 || msg.ints == null || msg.ints.length != 2) return;
        int act = msg.ints[1];
        // act must be 0 to 3, and the player's open container must be a still-valid ControlHandler
        // for the same cart id, so the packet cannot steer a cart the player has not opened.
        if (act < 0 || act > 3 || !(player.field_521 instanceof ControlHandler h) || !h.method_2094(player) || h.engine.field_1591 != msg.ints[0]) return;
        // Action codes 0, 1 and 2 map to directions -1, 0 and 1; code 3 refuels instead.
        if (act == 3) BetaRuntime.refuel(h.engine, player); else Beta.data(h.engine).method_1015("mcrDirection", act - 1);
        sync(player.field_1596);
    }

    // Sends six ints per nearby cart: id, fuel, direction, speed * 2000, link A id, link B id.
    public static void sync(class_18 w) {
        // Runs only on a dedicated server world; clients never build this packet.
        if (w.field_180 || FabricLoader.getInstance().getEnvironmentType() != EnvType.SERVER) return;
        List<class_549> carts = Beta.carts(w); BGraph g = BGraph.get(w);
        for (Object o : w.field_200) if (o instanceof class_54 p) {
            ArrayList<Integer> v = new ArrayList<>();
            // The size check caps a packet: sizes grow in steps of six, so 3996 admits one more
            // record to reach 4002, after which no further cart is added, staying under the 4098
            // limit in state.
            for (class_549 c : carts) if (p.method_1352(c) <= 16384 && v.size() <= 4000) {
                List<UUID> n = g.neighbors(Beta.id(c)); class_549 a = n.size() > 0 ? Beta.find(w, n.get(0)) : null, b = n.size() > 1 ? Beta.find(w, n.get(1)) : null;
                // Speed is sent as a fixed-point int, so 0.4 becomes 800 and the resolution is
                // 1/2000; a missing link is sent as -1.
                v.add(c.field_1591); v.add(BEngine.fuel(c)); v.add(BEngine.direction(c)); v.add((int) Math.round(Beta.data(c).method_1030("mcrSpeed") * 2000)); v.add(a == null ? -1 : a.field_1591); v.add(b == null ? -1 : b.field_1591);
            }
            MessagePacket m = new MessagePacket(BetaMod.NS.id("state")); m.ints = v.stream().mapToInt(Integer::intValue).toArray(); PacketHelper.sendTo(p, m);
        }
    }

    public static void state(class_54 p, MessagePacket m) {
        // Accepts only whole six-int records, at most 683 of them, and only on a client whose
        // world has field_180 set.
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT || !p.field_1596.field_180 || m.ints == null || m.ints.length > 4098 || m.ints.length % 6 != 0) return;
        for (int i = 0; i < m.ints.length; i += 6) {
            // Records for carts this client has not loaded are skipped.
            class_549 c = Beta.find(p.field_1596, m.ints[i]); if (c == null) continue; class_8 d = Beta.data(c);
            d.method_1015("mcrFuel", Math.max(0, Math.min(BEngine.CAPACITY, m.ints[i + 1]))); d.method_1015("mcrDirection", Math.max(-1, Math.min(1, m.ints[i + 2]))); d.method_1013("mcrSpeed", Math.max(0, Math.min(BRail.MAX_SPEED, m.ints[i + 3] / 2000.0)));
            // A cart counts as remotely managed when either link id is non-negative, that is, when
            // the server reported at least one linked neighbor.
            d.method_1021("mcrRemoteManaged", m.ints[i + 4] >= 0 || m.ints[i + 5] >= 0); d.method_1015("mcrRemoteLinkA", m.ints[i + 4]); d.method_1015("mcrRemoteLinkB", m.ints[i + 5]);
        }
    }
}
