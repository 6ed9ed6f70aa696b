// Stand-in for b1.7.3's minecart (class_549): type 0 ride, 1 chest, 2 furnace; vanilla roll, furnace fuel and push, riding, collision and push between carts, save and load.
package net.minecraft;

public class class_549 extends class_57 {
    public int field_2275, field_2276, field_2272, field_2273; public double field_2277, field_2278;
    private int field_2282;
    public class_549(int type) { field_2275 = type; width = 0.98F; height = 0.7F; }
    @Override public void method_1370() {
        method_1317(); field_1597 = field_1600; field_1598 = field_1601; field_1599 = field_1602;
        if (field_2282 > 0) field_2282--;
        if (field_2275 == 2) { if (field_2276 > 0) field_2276--; if (field_2276 <= 0) field_2277 = field_2278 = 0; field_1603 += field_2277 * 0.01; field_1605 += field_2278 * 0.01; }
        method_1371(field_1603, field_1604, field_1605); field_1603 *= 0.96; field_1605 *= 0.96;
        for (Object o : java.util.List.copyOf(field_1596.field_198)) if (o != this && o != field_1594 && o instanceof class_57 e && e.field_1610.intersects(new class_25(field_1610.minX - 0.2, field_1610.minY, field_1610.minZ - 0.2, field_1610.maxX + 0.2, field_1610.maxY, field_1610.maxZ + 0.2))) e.method_1353(this);
    }
    @Override public class_25 method_1379(class_57 other) { return other.field_1610; }
    @Override public void method_1353(class_57 other) {
        if (other == field_1594) return;
        double x = field_1600 - other.field_1600, z = field_1602 - other.field_1602, d = Math.sqrt(x * x + z * z);
        if (d < 0.01) return;
        field_1603 += x / d * 0.05; field_1605 += z / d * 0.05; other.field_1603 -= x / d * 0.05; other.field_1605 -= z / d * 0.05;
    }
    /**
     * A chest cart (type 1) gets false here; the real one opens its chest screen.
     */
    @Override public boolean method_1323(class_54 player) {
        class_31 s = player.field_519.method_675();
        if (field_2275 == 0 && field_1594 == null) { player.method_1376(this); return true; }
        if (field_2275 == 2 && s != null && s.field_753 == class_124.field_476.field_461) { s.field_751--; field_2276 += 1200; field_2277 = field_1600 - player.field_1600; field_2278 = field_1602 - player.field_1602; return true; }
        return false;
    }
    @Override public void method_1386() { super.method_1386(); }
    /**
     * Writes no push or chest items; the real cart also saves PushX, PushZ and Items.
     */
    public void method_1368(class_8 tag) { tag.method_1015("Type", field_2275); tag.method_1015("Fuel", field_2276); tag.method_1013("X", field_1600); tag.method_1013("Y", field_1601); tag.method_1013("Z", field_1602); }
    public void method_1363(class_8 tag) { field_2275 = tag.method_1027("Type"); field_2276 = tag.method_1027("Fuel"); method_1340(tag.method_1030("X"), tag.method_1030("Y"), tag.method_1030("Z")); }
}
