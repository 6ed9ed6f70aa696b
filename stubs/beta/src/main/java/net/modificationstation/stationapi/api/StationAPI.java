// Stand-in for StationAPI's start: loads the mods' lang files and posts the registry events on its bus.
package net.modificationstation.stationapi.api;

import java.util.Collection;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.ModContainer;
import net.mine_diver.unsafeevents.EventBus;
import net.minecraft.class_300;
import net.modificationstation.stationapi.api.client.event.texture.TextureRegisterEvent;
import net.modificationstation.stationapi.api.event.recipe.RecipeRegisterEvent;
import net.modificationstation.stationapi.api.event.registry.*;

public class StationAPI {
    public static final EventBus EVENT_BUS = new EventBus();
    public static void start(EnvType env, Collection<ModContainer> mods) {
        for (ModContainer mod : mods) class_300.method_992().load(mod.id);
        EVENT_BUS.post(new BlockRegistryEvent()); EVENT_BUS.post(new ItemRegistryEvent());
        for (var type : RecipeRegisterEvent.Vanilla.values()) EVENT_BUS.post(new RecipeRegisterEvent(type.type));
        EVENT_BUS.post(new MessageListenerRegistryEvent());
        if (env == EnvType.CLIENT) { EVENT_BUS.post(new TextureRegisterEvent()); EVENT_BUS.post(new GuiHandlerRegistryEvent()); }
    }
}
