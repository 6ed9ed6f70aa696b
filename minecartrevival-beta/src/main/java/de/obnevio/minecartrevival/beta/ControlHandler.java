/*
 * Provides the container behind the engine control screen, bound to one cart; its validity check
 * closes the screen on both sides once the cart is gone.
 */
package de.obnevio.minecartrevival.beta;

import net.minecraft.class_134;
import net.minecraft.class_31;
import net.minecraft.class_54;
import net.minecraft.class_549;
import net.minecraft.class_71;

public final class ControlHandler extends class_71 {
    public final class_549 engine;
    public ControlHandler(class_549 e) { engine = e; }
    /**
     * Valid only while the cart exists, has field_1630 unset, shares the player's world and is
     * within 64 by method_1352; BetaNetwork.control checks this too.
     */
    @Override public boolean method_2094(class_54 p) { return engine != null && !engine.field_1630 && p.field_1596 == engine.field_1596 && p.method_1352(engine) <= 64; }
    /**
     * A slotless inventory: every read gives null and every write is ignored.
     */
    public static final class EmptyInventory implements class_134 {
        public int method_948() { return 0; } public class_31 method_954(int i) { return null; } public class_31 method_949(int i, int a) { return null; } public void method_950(int i, class_31 s) {} public String method_952() { return "Furnace Minecart"; } public int method_953() { return 64; } public void method_947() {} public boolean method_951(class_54 p) { return true; }
    }
}
