/*
 * Shared helpers for the cart code: the per-cart data tag, a stable id stored in it, lookups of
 * live carts by that id or by field_1591, clearing of three motion fields, and the base per-tick
 * update used by BEngine.
 */
package de.obnevio.minecartrevival.beta;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_549;
import net.minecraft.class_57;
import net.minecraft.class_8;

public final class Beta {
    public static class_8 data(class_549 c) { return ((CartState) c).mcr$state(); }

    public static UUID id(class_549 c) {
        class_8 n = data(c);
        // A value that fails to parse is replaced by a random id and stored, so the cart keeps
        // returning that id afterwards.
        try { return UUID.fromString(n.method_1031("id")); }
        catch (Exception ignored) {
            UUID id = UUID.randomUUID();
            n.method_1019("id", id.toString());
            return id;
        }
    }

    public static V pos(class_57 c) { return new V(c.field_1600, c.field_1601, c.field_1602); }

    public static List<class_549> carts(class_18 w) {
        List<class_549> all = new ArrayList<>();
        // Carts with field_1630 set are left out, so neither find returns them.
        for (Object o : w.field_198) if (o instanceof class_549 c && !c.field_1630) all.add(c);
        return all;
    }

    /**
     * Linear scan over every cart on each call. Calling id on each cart may assign ids to carts
     * that had none.
     */
    public static class_549 find(class_18 w, UUID id) {
        for (class_549 c : carts(w)) if (id(c).equals(id)) return c;
        return null;
    }

    public static class_549 find(class_18 w, int id) {
        for (class_549 c : carts(w)) if (c.field_1591 == id) return c;
        return null;
    }

    public static void zero(class_549 c) {
        c.field_1603 = 0;
        c.field_1604 = 0;
        c.field_1605 = 0;
    }

    public static boolean sameTrain(class_549 c, class_57 e) {
        // Returns false whenever field_1596.field_180 is true. Otherwise e itself, or its
        // field_1595 when e is not a cart, must be another cart in the same BGraph train.
        if (c.field_1596.field_180) return false;
        class_57 other = e instanceof class_549 ? e : e.field_1595;
        return other instanceof class_549 m && m != c && BGraph.get(c.field_1596).same(id(c), id(m));
    }

    public static void baseTick(class_549 c) {
        // field_1600 to field_1602 are copied before method_1317 runs, and the fields zero writes
        // are cleared afterwards.
        c.field_1597 = c.field_1600;
        c.field_1598 = c.field_1601;
        c.field_1599 = c.field_1602;
        c.method_1317();
        if (c.field_2273 > 0) c.field_2273--;
        if (c.field_2272 > 0) c.field_2272--;
        zero(c);
    }
}
