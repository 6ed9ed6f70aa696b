// Stand-in for StationAPI's GuiHandlerRegistryEvent: GUI handlers by identifier.
package net.modificationstation.stationapi.api.event.registry;

import java.util.HashMap;
import java.util.Map;
import net.modificationstation.stationapi.api.client.gui.screen.GuiHandler;
import net.modificationstation.stationapi.api.util.Identifier;

public class GuiHandlerRegistryEvent {
    public static final Map<Identifier, GuiHandler> handlers = new HashMap<>();
    public void register(Identifier id, GuiHandler handler) { handlers.put(id, handler); }
}
