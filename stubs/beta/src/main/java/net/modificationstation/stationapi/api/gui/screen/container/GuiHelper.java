// Stand-in for StationAPI's GuiHelper.openGUI: the player's container on the server, the screen from the registered GUI handler on the client.
package net.modificationstation.stationapi.api.gui.screen.container;

import java.util.function.Consumer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_134;
import net.minecraft.class_54;
import net.minecraft.class_71;
import net.minecraft.client.Minecraft;
import net.modificationstation.stationapi.api.event.registry.GuiHandlerRegistryEvent;
import net.modificationstation.stationapi.api.network.packet.MessagePacket;
import net.modificationstation.stationapi.api.network.packet.PacketHelper;
import net.modificationstation.stationapi.api.util.Identifier;

public class GuiHelper {
    public static void openGUI(class_54 player, Identifier id, class_134 inv, class_71 handler, Consumer<MessagePacket> customiser) {
        player.field_521 = handler; MessagePacket p = new MessagePacket(id); customiser.accept(p);
        class_54 client = player == PacketHelper.server ? PacketHelper.client : player; var gui = GuiHandlerRegistryEvent.handlers.get(id);
        // The screen opens directly in this process, with no packet between server and client.
        if (gui != null && FabricLoader.getInstance().getGameInstance() instanceof Minecraft mc) mc.method_2112(gui.factory().create(client, gui.inventory().get(), p));
    }
}
