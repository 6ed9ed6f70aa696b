// Stand-in for b1.7.3's box (class_25).
package net.minecraft;

public class class_25 {
    public final double minX, minY, minZ, maxX, maxY, maxZ;
    public class_25(double x1, double y1, double z1, double x2, double y2, double z2) { minX = x1; minY = y1; minZ = z1; maxX = x2; maxY = y2; maxZ = z2; }
    public class_25 method_98(double x, double y, double z) { return new class_25(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
    public boolean intersects(class_25 o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }
}
