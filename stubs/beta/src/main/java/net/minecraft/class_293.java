// Stand-in for b1.7.3's container screen (class_293): init, buttons, tick, background and foreground drawing, fills.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;

public class class_293 {
    public Minecraft field_151; public int field_152, field_153, field_1152 = 176, field_1153 = 166; public final class_71 field_1154;
    public final List<class_33> field_154 = new ArrayList<>(); public TextRenderer field_156;
    public final List<int[]> fills = new ArrayList<>();
    public class_293(class_71 container) { field_1154 = container; }
    public void init(Minecraft mc, int w, int h) { field_151 = mc; field_156 = mc.textRenderer; field_152 = w; field_153 = h; field_154.clear(); method_119(); }
    public void method_119() {}
    protected void method_120(class_33 b) {}
    public void method_122() {}
    protected void method_984(float delta) {}
    protected void method_985() {}
    /**
     * Only records the rectangle in fills; the real method draws it filled.
     */
    public void method_1932(int x1, int y1, int x2, int y2, int color) { fills.add(new int[]{x1, y1, x2, y2, color}); }
    public void render(float delta) { method_984(delta); method_985(); }
    public void click(int id) { for (class_33 b : field_154) if (b.field_1373 == id) method_120(b); }
}
