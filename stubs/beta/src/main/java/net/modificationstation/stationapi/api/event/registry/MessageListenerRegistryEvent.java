// Stand-in for StationAPI's MessageListenerRegistryEvent: listeners by channel identifier.
package net.modificationstation.stationapi.api.event.registry;

import java.util.function.BiConsumer;
import net.minecraft.class_54;
import net.modificationstation.stationapi.api.network.packet.MessagePacket;
import net.modificationstation.stationapi.api.network.packet.PacketHelper;
import net.modificationstation.stationapi.api.util.Namespace;

public class MessageListenerRegistryEvent {
    public record Registrar(Namespace ns) { public Registrar accept(String name, BiConsumer<class_54, MessagePacket> listener) { PacketHelper.listeners.put(ns.id(name), listener); return this; } }
    public Registrar register(Namespace ns) { return new Registrar(ns); }
}
