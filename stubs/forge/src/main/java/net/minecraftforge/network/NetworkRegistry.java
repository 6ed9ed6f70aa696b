// Stand-in for Forge's NetworkRegistry: channels by name, refused when the versions do not agree.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static final Map<ResourceLocation, SimpleChannel> channels = new HashMap<>();
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> client, Predicate<String> server) {
        // Forge checks channel versions only on connection; this stub throws here at creation.
        if (!client.test(version.get()) || !server.test(version.get())) throw new IllegalStateException("channel " + name + " refuses its own version");
        var channel = new SimpleChannel(); channels.put(name, channel); return channel;
    }
}
