// Stand-in for b1.7.3's player (class_54): inventory, open container, messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_54 extends class_57 {
    public final PlayerInventory field_519 = new PlayerInventory(); public class_71 field_521;
    public final List<String> messages = new ArrayList<>();
    public void method_490(String message) { messages.add(message); }
    public void method_513(class_31 stack) { method_1327(stack, 0); }
}
