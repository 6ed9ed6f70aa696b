// Stand-in for b1.7.3's block (class_17): ids in a table, solid or not, with hardness, resistance and texture.
package net.minecraft;

public class class_17 {
    public static final class_17[] field_1937 = new class_17[256];
    public static final class_17 STONE = new class_17(1, true), CHEST = new class_17(54, true), field_1850 = new class_17(61, true), field_1851 = new class_17(62, true);
    public static final class_16 GOLDEN_RAIL = new class_16(27, true), RAIL = new class_16(66, false);
    public final int id; public final boolean solid; public float hardness, resistance; public int field_1914;
    public class_17(int id, boolean solid) { this.id = id; this.solid = solid; field_1937[id] = this; }
    /**
     * Sets hardness only; the real block also raises resistance to at least five times the
     * hardness.
     */
    public class_17 method_1587(float h) { hardness = h; return this; }
    public class_17 method_1585(float r) { resistance = r * 3; return this; }
    public String translationKey;
    public class_17 setTranslationKey(net.modificationstation.stationapi.api.util.Identifier id) { translationKey = "tile." + id.namespace() + "." + id.path(); return this; }
}
