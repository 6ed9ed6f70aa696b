// Stand-in for Minecraft 1.20.1's CompoundTag: named NBT values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();
    public byte m_7060_() { return 10; }
    public CompoundTag m_6426_() { CompoundTag copy = new CompoundTag(); values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v)); return copy; }
    public void m_128405_(String k, int v) { values.put(k, v); }
    public void m_128347_(String k, double v) { values.put(k, v); }
    public void m_128379_(String k, boolean v) { values.put(k, v); }
    public void m_128362_(String k, UUID v) { values.put(k, v); }
    public void m_128365_(String k, Tag v) { values.put(k, v); }
    public int m_128451_(String k) { return values.get(k) instanceof Number n ? n.intValue() : 0; }
    public double m_128459_(String k) { return values.get(k) instanceof Number n ? n.doubleValue() : 0; }
    public boolean m_128471_(String k) { return Boolean.TRUE.equals(values.get(k)); }
    public boolean m_128403_(String k) { return values.get(k) instanceof UUID; }
    /**
     * A missing key gives null here, where the real tag fails to read a UUID.
     */
    public UUID m_128342_(String k) { return (UUID) values.get(k); }
    public CompoundTag m_128469_(String k) { return values.get(k) instanceof CompoundTag t ? t : new CompoundTag(); }
    public ListTag m_128437_(String k, int type) { return values.get(k) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == type) ? l : new ListTag(); }
    public void m_128473_(String k) { values.remove(k); }
}
