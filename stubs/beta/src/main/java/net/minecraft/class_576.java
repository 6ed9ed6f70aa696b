// Stand-in for b1.7.3's minecart renderer (class_576): draws the cart's block (furnace or chest) at its place in the frame.
package net.minecraft;

import org.lwjgl.opengl.GL11;

public class class_576 {
    public final class_13 blocks = new class_13();
    public void method_1908(class_549 cart, double x, double y, double z, float yaw, float delta) {
        GL11.glPushMatrix(); GL11.glTranslated(x, y + 0.5, z); GL11.glScalef(0.75F, 0.75F, 0.75F);
        if (cart.field_2275 == 2) blocks.method_48(class_17.field_1850, 0, cart.method_1394(delta));
        else if (cart.field_2275 == 1) blocks.method_48(class_17.CHEST, 0, cart.method_1394(delta));
        GL11.glPopMatrix();
    }
}
