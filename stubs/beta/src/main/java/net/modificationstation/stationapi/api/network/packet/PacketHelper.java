// Stand-in for StationAPI's PacketHelper: hands a packet to the listener of its channel on the other side (at once in singleplayer), with that side's player.
package net.modificationstation.stationapi.api.network.packet;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_40;
import net.minecraft.class_54;
import net.minecraft.client.Minecraft;
import net.modificationstation.stationapi.api.util.Identifier;

public class PacketHelper {
    public static final Map<Identifier, BiConsumer<class_54, MessagePacket>> listeners = new HashMap<>();
    public static class_54 server; public static class_40 client;
    private static void deliver(class_54 to, MessagePacket p, EnvType side) {
        // The listener gets a copy of the ints and runs with the loader's environment switched to
        // the receiving side, then restored even if it throws.
        var loader = FabricLoader.getInstance(); EnvType own = loader.getEnvironmentType(); MessagePacket copy = new MessagePacket(p.identifier); copy.ints = p.ints == null ? null : p.ints.clone();
        loader.setEnvironment(side, loader.getGameInstance());
        try { var l = listeners.get(p.identifier); if (l != null) l.accept(to, copy); } finally { loader.setEnvironment(own, loader.getGameInstance()); }
    }
    public static void send(MessagePacket p) { class_40 player = ((Minecraft) FabricLoader.getInstance().getGameInstance()).player; if (player.field_1596.field_180) deliver(server, p, EnvType.SERVER); else deliver(player, p, EnvType.CLIENT); }
    public static void sendTo(class_54 player, MessagePacket p) { if (player == server) deliver(client, p, EnvType.CLIENT); else deliver(player, p, FabricLoader.getInstance().getEnvironmentType()); }
}
