// Stand-in for Forge's SimpleChannel: encodes a message, decodes it on the other side and hands it to its consumer.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();
    /**
     * The id and direction are ignored, whereas Forge uses the id as the message's discriminator.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type); }
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.player() != net.minecraft.client.Minecraft.m_91087_().f_91072_.server) return;
        var builder = (MessageBuilder<M>) messages.get(message.getClass()); var buf = new FriendlyByteBuf();
        // Decoding and handling run at once on the calling thread, with the target as context,
        // unlike Forge.
        builder.encoder.accept(message, buf); builder.consumer.accept(builder.decoder.apply(buf), target);
    }
    public class MessageBuilder<M> {
        private final Class<M> type; BiConsumer<M, FriendlyByteBuf> encoder; Function<FriendlyByteBuf, M> decoder; BiConsumer<M, Object> consumer;
        MessageBuilder(Class<M> type) { this.type = type; }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> e) { encoder = e; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> d) { decoder = d; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Object> c) { consumer = c; return this; }
        public void add() { messages.put(type, this); }
    }
}
