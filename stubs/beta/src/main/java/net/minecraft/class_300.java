// Stand-in for b1.7.3's translation storage (class_300): each mod's en_US.lang, formatted with its arguments.
package net.minecraft;

import java.util.Locale;
import java.util.Properties;

public class class_300 {
    private static final class_300 instance = new class_300(); private final Properties entries = new Properties();
    public static class_300 method_992() { return instance; }
    /**
     * Mod lang files only; the real storage also loads the game's own.
     */
    public void load(String modid) { try (var in = class_300.class.getResourceAsStream("/assets/" + modid + "/stationapi/lang/en_US.lang")) { if (in != null) entries.load(in); } catch (java.io.IOException e) { throw new RuntimeException(e); } }
    public String method_994(String key, Object... args) { return String.format(Locale.ROOT, entries.getProperty(key, key), args); }
}
