// Stand-in for b1.7.3's rail block (class_16): powered rails keep their power in the metadata's high bit.
package net.minecraft;

public class class_16 extends class_17 {
    private final boolean powered;
    public class_16(int id, boolean powered) { super(id, false); this.powered = powered; }
    public static boolean method_1107(int id) { return field_1937[id] instanceof class_16; }
    public boolean method_1108() { return powered; }
}
