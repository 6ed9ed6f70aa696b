// Stand-in for StationAPI's MessagePacket: a channel identifier and its ints.
package net.modificationstation.stationapi.api.network.packet;

import net.modificationstation.stationapi.api.util.Identifier;

public class MessagePacket {
    public final Identifier identifier; public int[] ints;
    public MessagePacket(Identifier id) { identifier = id; }
}
