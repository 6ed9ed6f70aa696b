// Stand-in for b1.7.3's player inventory: 36 slots and the selected one; inserting merges into like stacks first.
package net.minecraft;

public class PlayerInventory implements class_134 {
    /**
     * Only the 36 main slots exist in this stub; the game's player inventory also holds four armor
     * slots.
     */
    public final class_31[] main = new class_31[36]; public int field_747;
    public class_31 method_675() { return main[field_747]; }
    public int method_948() { return 36; } public class_31 method_954(int i) { return main[i]; } public void method_950(int i, class_31 s) { main[i] = s; } public void method_947() {}
    public class_31 method_949(int i, int n) { class_31 s = main[i]; if (s == null) return null; int k = Math.min(n, s.field_751); s.field_751 -= k; if (s.field_751 == 0) main[i] = null; return new class_31(s.field_753, k, s.meta); }
    public String method_952() { return "Inventory"; } public int method_953() { return 64; } public boolean method_951(class_54 p) { return true; }
    public boolean method_671(class_31 stack) {
        for (int pass = 0; pass < 2 && stack.field_751 > 0; pass++) for (int i = 0; i < 36 && stack.field_751 > 0; i++) {
            if (pass == 0 && main[i] != null && main[i].field_753 == stack.field_753 && main[i].meta == stack.meta) { int n = Math.min(stack.field_751, stack.max() - main[i].field_751); main[i].field_751 += n; stack.field_751 -= n; }
            if (pass == 1 && main[i] == null) { main[i] = new class_31(stack.field_753, stack.field_751, stack.meta); stack.field_751 = 0; }
        }
        return stack.field_751 == 0;
    }
}
