// Stand-in for b1.7.3's button (class_33).
package net.minecraft;

public class class_33 {
    /**
     * Lacks the real button's enabled and visible flags.
     */
    public final int field_1373, x, y, width, height; public final String text;
    public class_33(int id, int x, int y, int w, int h, String text) { field_1373 = id; this.x = x; this.y = y; width = w; height = h; this.text = text; }
}
