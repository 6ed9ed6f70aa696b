// Stand-in for the Fabric loader: reads each fabric.mod.json, makes the mods' language adapters, creates the entrypoints through them and starts StationAPI.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.api.EnvType;
import net.modificationstation.stationapi.api.StationAPI;

public class FabricLoader {
    private static final FabricLoader instance = new FabricLoader();
    private final List<ModContainer> mods = new ArrayList<>(); private EnvType env = EnvType.CLIENT; private Object game;
    public static FabricLoader getInstance() { return instance; }
    public Collection<ModContainer> getAllMods() { return mods; }
    public EnvType getEnvironmentType() { return env; }
    public Object getGameInstance() { return game; }
    public void setEnvironment(EnvType env, Object game) { this.env = env; this.game = game; }
    /**
     * Fabric's own loader has no launch method; here a test calls it, and mods are read only on
     * the first call, later calls just setting env and game.
     */
    public synchronized void launch(EnvType env, Object game) throws Exception {
        setEnvironment(env, game);
        if (!mods.isEmpty()) return;
        Map<ModContainer, JsonObject> jsons = new LinkedHashMap<>();
        for (var url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject json; try (var in = url.openStream()) { json = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject(); }
            URI root = URI.create(url.toString().replaceFirst("fabric.mod.json$", ""));
            var mod = new ModContainer(json.get("id").getAsString(), List.of(root.getScheme().equals("jar") ? FileSystems.newFileSystem(root, Map.of()).getPath("/") : Path.of(root))); mods.add(mod); jsons.put(mod, json);
        }
        for (var e : jsons.entrySet()) {
            Map<String, LanguageAdapter> adapters = new HashMap<>(Map.of("default", LanguageAdapter.getDefault()));
            if (e.getValue().has("languageAdapters")) for (var a : e.getValue().getAsJsonObject("languageAdapters").entrySet()) adapters.put(a.getKey(), (LanguageAdapter) Class.forName(a.getValue().getAsString()).getConstructor().newInstance());
            var points = e.getValue().getAsJsonObject("entrypoints");
            for (String key : new String[]{"stationapi:event_bus", env == EnvType.CLIENT ? "stationapi:event_bus_client" : "stationapi:event_bus_server"}) if (points != null && points.has(key)) for (var p : points.getAsJsonArray(key)) {
                String adapter = p.isJsonObject() && p.getAsJsonObject().has("adapter") ? p.getAsJsonObject().get("adapter").getAsString() : "default", value = p.isJsonObject() ? p.getAsJsonObject().get("value").getAsString() : p.getAsString();
                StationAPI.EVENT_BUS.register(adapters.get(adapter).create(e.getKey(), value, Object.class));
            }
        }
        StationAPI.start(env, mods);
    }
}
