// Stand-in for b1.7.3's entity (class_57): position, box, riding, a move that stops at what it collides with, and death.
package net.minecraft;

public class class_57 {
    private static int nextId;
    public int field_1591 = ++nextId; public class_18 field_1596; public class_57 field_1594, field_1595;
    public double field_1597, field_1598, field_1599, field_1600, field_1601, field_1602, field_1603, field_1604, field_1605, field_1637, field_1638, field_1639;
    public float field_1606, field_1607; public boolean field_1627, field_1630, sneaking;
    protected float width = 0.6F, height = 1.8F;
    public class_25 field_1610 = new class_25(0, 0, 0, 0, 0, 0);
    public void method_1340(double x, double y, double z) { field_1600 = x; field_1601 = y; field_1602 = z; float w = width / 2; field_1610 = new class_25(x - w, y, z - w, x + w, y + height, z + w); }
    public void method_1317() {}
    public void method_1370() { method_1317(); }
    public boolean method_1373() { return sneaking; }
    public double method_1352(class_57 o) { double x = field_1600 - o.field_1600, y = field_1601 - o.field_1601, z = field_1602 - o.field_1602; return x * x + y * y + z * z; }
    public class_25 method_1379(class_57 other) { return null; }
    public void method_1353(class_57 other) {}
    public boolean method_1323(class_54 player) { return false; }
    public void method_1386() { field_1630 = true; if (field_1594 != null) field_1594.field_1595 = null; field_1594 = null; }
    public void method_1376(class_57 e) {
        if (field_1595 != null) { field_1595.field_1594 = null; boolean same = field_1595 == e; field_1595 = null; if (same) return; }
        if (e != null) { field_1595 = e; e.field_1594 = this; }
    }
    /**
     * Each axis moves whole or not at all; the real move shortens it to stop against what it hits.
     */
    public void method_1371(double dx, double dy, double dz) {
        double[] d = {dx, dy, dz};
        for (int axis : new int[]{1, 0, 2}) {
            double x = axis == 0 ? d[0] : 0, y = axis == 1 ? d[1] : 0, z = axis == 2 ? d[2] : 0;
            class_25 moved = field_1610.method_98(x, y, z);
            if ((x != 0 || y != 0 || z != 0) && field_1596.method_190(this, moved).stream().noneMatch(b -> !b.intersects(field_1610))) method_1340(field_1600 + x, field_1601 + y, field_1602 + z);
        }
    }
    /**
     * Gives 1 or 0 by whether a solid block lies within 15 above; the real one reads the world's
     * light level.
     */
    public float method_1394(float partial) { for (int y = 1; y < 16; y++) { class_17 b = class_17.field_1937[field_1596.method_1776((int) Math.floor(field_1600), (int) Math.floor(field_1601) + y, (int) Math.floor(field_1602))]; if (b != null && b.solid) return 0.0F; } return 1.0F; }
    public ItemEntity method_1327(class_31 stack, float lift) { ItemEntity item = new ItemEntity(stack); item.method_1340(field_1600, field_1601 + lift, field_1602); field_1596.spawn(item); return item; }
}
