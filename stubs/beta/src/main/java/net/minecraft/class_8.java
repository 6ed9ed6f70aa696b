// Stand-in for b1.7.3's NBT compound (class_8): named values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_8 {
    private final Map<String, Object> values = new HashMap<>();
    public class_8 copy() { class_8 c = new class_8(); values.forEach((k, v) -> c.values.put(k, v instanceof class_8 t ? t.copy() : v instanceof class_202 l ? l.copy() : v)); return c; }
    public void method_1013(String k, double v) { values.put(k, v); }
    public void method_1015(String k, int v) { values.put(k, v); }
    public void method_1017(String k, class_202 v) { values.put(k, v); }
    public void method_1018(String k, class_8 v) { values.put(k, v); }
    public void method_1019(String k, String v) { values.put(k, v); }
    public void method_1021(String k, boolean v) { values.put(k, v); }
    /**
     * Any stored number converts; the real compound's int and double getters throw
     * ClassCastException on another tag type.
     */
    public int method_1027(String k) { return values.get(k) instanceof Number n ? n.intValue() : 0; }
    public double method_1030(String k) { return values.get(k) instanceof Number n ? n.doubleValue() : 0; }
    public String method_1031(String k) { return values.get(k) instanceof String s ? s : ""; }
    public class_8 method_1033(String k) { return values.get(k) instanceof class_8 t ? t : new class_8(); }
    public class_202 method_1034(String k) { return values.get(k) instanceof class_202 l ? l : new class_202(); }
    public boolean method_1035(String k) { return Boolean.TRUE.equals(values.get(k)); }
}
