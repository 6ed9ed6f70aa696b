// Stand-in for b1.7.3's world (class_18): block ids and metadata, loaded chunks, entities and players, persistent states, and its tick.
package net.minecraft;

import java.util.*;

public class class_18 {
    public static class Dimension { public final int field_2179; Dimension(int id) { field_2179 = id; } }
    public final boolean field_180; public final Dimension field_216; public PersistentStates field_222;
    public final List<Object> field_198 = new ArrayList<>(), field_200 = new ArrayList<>();
    public final Map<String, class_8> disk;
    private final Map<Long, int[]> blocks = new HashMap<>(); private final Set<Long> chunks = new HashSet<>(); private long time;
    public class_18(boolean remote, int dimension, Map<String, class_8> disk) { field_180 = remote; field_216 = new Dimension(dimension); this.disk = disk; field_222 = new PersistentStates(disk); }
    private static long key(int x, int y, int z) { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | y & 0xFFF; }
    public void setBlock(int x, int y, int z, int id, int meta) { chunks.add((long) (x >> 4) << 32 | (z >> 4) & 0xFFFFFFFFL); blocks.put(key(x, y, z), new int[]{id, meta}); }
    /**
     * Returns whatever was set at any y, and 0 where nothing was; the real world returns 0 for y
     * below 0 or above 127.
     */
    public int method_1776(int x, int y, int z) { return blocks.getOrDefault(key(x, y, z), new int[2])[0]; }
    public int method_1778(int x, int y, int z) { return blocks.getOrDefault(key(x, y, z), new int[2])[1]; }
    /**
     * Checks chunk columns only; the real check also returns false when the whole y range lies
     * below 0 or at 128 and above.
     */
    public boolean method_155(int x1, int y1, int z1, int x2, int y2, int z2) {
        for (int x = x1 >> 4; x <= x2 >> 4; x++) for (int z = z1 >> 4; z <= z2 >> 4; z++) if (!chunks.contains((long) x << 32 | z & 0xFFFFFFFFL)) return false;
        return true;
    }
    public void spawn(class_57 e) { e.field_1596 = this; e.field_1597 = e.field_1637 = e.field_1600; e.field_1598 = e.field_1638 = e.field_1601; e.field_1599 = e.field_1639 = e.field_1602; field_198.add(e); if (e instanceof class_54) field_200.add(e); }
    public List<class_25> method_190(class_57 mover, class_25 box) {
        List<class_25> out = new ArrayList<>();
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++)
            if (class_17.field_1937[method_1776(x, y, z)] != null && class_17.field_1937[method_1776(x, y, z)].solid) out.add(new class_25(x, y, z, x + 1, y + 1, z + 1));
        for (Object o : field_198) if (o != mover && o instanceof class_57 e && e.field_1610.intersects(box)) { class_25 b = mover.method_1379(e); if (b != null && b.intersects(box)) out.add(b); }
        return out;
    }
    public class_18 saveAndReload() {
        field_222.save(); class_18 w = new class_18(field_180, field_216.field_2179, disk);
        for (Object o : field_198) if (o instanceof class_549 c) { class_8 t = new class_8(); c.method_1368(t); class_549 n = new class_549(0); n.method_1363(t.copy()); w.spawn(n); }
        return w;
    }
    public long method_256() { return time; }
    public void method_227() {
        for (Object o : List.copyOf(field_198)) if (o instanceof class_57 e && !e.field_1630 && e.field_1595 == null) { e.field_1637 = e.field_1600; e.field_1638 = e.field_1601; e.field_1639 = e.field_1602; e.method_1370(); }
        field_198.removeIf(o -> ((class_57) o).field_1630); field_200.removeIf(o -> ((class_57) o).field_1630);
        time++;
    }
}
