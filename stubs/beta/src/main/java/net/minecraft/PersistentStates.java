// Stand-in for b1.7.3's persistent state manager: one state per key, written to and read back from the world's disk.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class PersistentStates {
    private final Map<String, class_8> disk; private final Map<String, class_58> states = new HashMap<>();
    public PersistentStates(Map<String, class_8> disk) { this.disk = disk; }
    public class_58 method_525(Class<? extends class_58> type, String key) {
        if (!states.containsKey(key) && disk.containsKey(key)) try { class_58 s = type.getConstructor(String.class).newInstance(key); s.method_545(disk.get(key).copy()); states.put(key, s); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
        return states.get(key);
    }
    public void method_527(String key, class_58 state) { states.put(key, state); }
    public void save() { states.forEach((k, s) -> { if (s.dirty) { class_8 n = new class_8(); s.method_548(n); disk.put(k, n); s.dirty = false; } }); }
}
