// Stand-in for Forge's PacketDistributor: sends to one player.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    /**
     * PLAYER is the only target here, unlike Forge.
     */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public record PacketTarget(ServerPlayer player) {}
    public PacketTarget with(Supplier<T> s) { return new PacketTarget((ServerPlayer) s.get()); }
}
