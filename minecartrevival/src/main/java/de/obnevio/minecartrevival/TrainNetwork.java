package de.obnevio.minecartrevival;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Links: the server tells each player which coupled cart pairs exist near them,
 * and the client draws a link between the two carts of each pair.
 */
public final class TrainNetwork {
    /**
     * Both sides must report protocol "1"; a client or server without the same version is refused.
     */
    static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("minecartrevival", "links"),
            () -> "1", v -> "1".equals(v), v -> "1".equals(v));

    /** Flattened id pairs: {a0, b0, a1, b1, ...}. */
    public record Links(int[] ids) {
        void encode(FriendlyByteBuf buf) { buf.m_130089_(ids); }
        /**
         * Reading more than 1024 ints fails the decode, so the sender keeps each list at that size
         * or below.
         */
        static Links decode(FriendlyByteBuf buf) { return new Links(buf.m_130116_(1024)); }
    }

    /** Client handling only runs on the client, through DistExecutor. */
    public static void register() {
        CHANNEL.messageBuilder(Links.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(Links::encode)
                .decoder(Links::decode)
                .consumerMainThread((msg, ctx) -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> TrainClient.links(msg.ids)))
                .add();
    }

    /** Sends each player of the level the pairs within 128 blocks of them. */
    public static void sync(ServerLevel level) {
        // Every player gets a packet each call, even an empty one, so the client can drop links
        // that went out of range.
        for (var player : level.m_6907_()) {
            List<Integer> ids = new ArrayList<>();
            for (var e : TrainGraph.get(level).edges()) {
                var a = level.m_8791_(e.a());
                var b = level.m_8791_(e.b());
                // Edges whose carts are not loaded in this level are skipped.
                if (a == null || b == null) continue;
                // Distances are compared squared, so 128 blocks is 16384; a pair is kept if either
                // cart is within range.
                if (Math.min(player.m_20280_(a), player.m_20280_(b)) >= 128.0 * 128.0) continue;
                // pairs are sent as network entity ids, capped to what decode accepts
                if (ids.size() >= 1024) break;
                ids.add(a.m_19879_());
                ids.add(b.m_19879_());
            }
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new Links(ids.stream().mapToInt(Integer::intValue).toArray()));
        }
    }
}
