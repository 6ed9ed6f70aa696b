// Stand-in for Minecraft 1.20.1's Language: the loaded lang entries, from each mod's assets/<modid>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> entries = new HashMap<>();
    /**
     * Entries exist only for namespaces passed here; a later file overwrites equal keys.
     */
    public static void load(String namespace) {
        var in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in != null) JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
    }
    public static String get(String key) { return entries.getOrDefault(key, key); }
}
