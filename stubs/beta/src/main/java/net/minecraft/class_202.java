// Stand-in for b1.7.3's NBT list (class_202).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_202 {
    private final List<Object> items = new ArrayList<>();
    public class_202 copy() { class_202 c = new class_202(); for (Object o : items) c.items.add(o instanceof class_8 t ? t.copy() : o); return c; }
    public void method_1397(Object o) { items.add(o); }
    public Object method_1396(int i) { return items.get(i); }
    public int method_1398() { return items.size(); }
}
