// Stand-in for b1.7.3's client player (class_40): key presses reach it through method_136.
package net.minecraft;

public class class_40 extends class_54 {
    public boolean jumping;
    public void method_136(int key, boolean pressed) { if (key == 57) jumping = pressed; }
}
