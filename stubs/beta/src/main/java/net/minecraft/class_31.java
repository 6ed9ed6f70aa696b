// Stand-in for b1.7.3's item stack (class_31): item id, count and metadata.
package net.minecraft;

public class class_31 {
    public int field_753, field_751, meta;
    public class_31(int id, int count, int meta) { field_753 = id; field_751 = count; this.meta = meta; }
    public class_31(class_124 item) { this(item.field_461, 1, 0); }
    public class_31(class_124 item, int count) { this(item.field_461, count, 0); }
    public class_31(class_124 item, int count, int meta) { this(item.field_461, count, meta); }
    public class_31(class_17 block) { this(block.id, 1, 0); }
    public int max() { return field_753 < 256 ? 64 : class_124.byId[field_753].maxCount; }
    /**
     * Count and id only; the real stack also prints the item's name and damage.
     */
    @Override public String toString() { return field_751 + "x" + field_753; }
}
