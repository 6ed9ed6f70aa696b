// Stand-in for StationAPI's GuiHandler: makes a GUI's screen on the client from the open packet.
package net.modificationstation.stationapi.api.client.gui.screen;

import java.util.function.Supplier;
import net.minecraft.class_134;
import net.minecraft.class_293;
import net.minecraft.class_54;
import net.modificationstation.stationapi.api.network.packet.MessagePacket;

public record GuiHandler(ScreenFactory factory, Supplier<class_134> inventory) { public interface ScreenFactory { class_293 create(class_54 player, class_134 inv, MessagePacket packet); } }
