// Stand-in for b1.7.3's block renderer (class_13): draws a block as a shaded unit cube and keeps which blocks it drew.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.opengl.GL11;

public class class_13 {
    public final List<class_17> drawn = new ArrayList<>();
    public void method_48(class_17 block, int meta, float light) {
        drawn.add(block); float c = block == class_17.field_1851 ? 1.0F : 0.4F;
        GL11.glDisable(GL11.GL_TEXTURE_2D); GL11.glColor4f(c * light, 0.4F * light, 0.4F * light, 1.0F); GL11.glBegin(GL11.GL_QUADS);
        for (int face = 0; face < 6; face++) for (int v = 0; v < 4; v++) {
            float a = (v == 1 || v == 2) ? 0.5F : -0.5F, b = v >= 2 ? 0.5F : -0.5F, n = face % 2 == 0 ? -0.5F : 0.5F;
            if (face < 2) GL11.glVertex3f(n, a, b); else if (face < 4) GL11.glVertex3f(a, n, b); else GL11.glVertex3f(a, b, n);
        }
        GL11.glEnd(); GL11.glEnable(GL11.GL_TEXTURE_2D);
    }
}
