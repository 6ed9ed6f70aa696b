// Stand-in for b1.7.3's persistent state (class_58): world data saved when dirty.
package net.minecraft;

public abstract class class_58 {
    public final String key; public boolean dirty;
    public class_58(String key) { this.key = key; }
    public void method_544() { dirty = true; }
    public abstract void method_545(class_8 n);
    public abstract void method_548(class_8 n);
}
