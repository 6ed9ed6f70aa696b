// Stand-in for Minecraft 1.20.1's Component: a translatable text resolved through the language's entries.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class Component {
    private final String key; private final Object[] args;
    private Component(String key, Object[] args) { this.key = key; this.args = args; }
    public static Component m_237115_(String key) { return new Component(key, new Object[0]); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }
    public String getString() { return String.format(java.util.Locale.ROOT, Language.get(key), args); }
    @Override public String toString() { return getString(); }
}
