// Stand-in for b1.7.3's client: its world, player, open screen, text renderer, textures, and a hidden GL window whose frames draw the carts from above.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import javax.imageio.ImageIO;
import net.minecraft.TextRenderer;
import net.minecraft.TextureManager;
import net.minecraft.class_18;
import net.minecraft.class_293;
import net.minecraft.class_40;
import net.minecraft.class_549;
import net.minecraft.class_576;
import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

public class Minecraft {
    public class_18 world; public class_40 player; public class_293 screen;
    public final TextureManager field_2814 = new TextureManager(); public final TextRenderer textRenderer = new TextRenderer();
    public final class_576 cartRenderer = new class_576(); public int size;
    /**
     * The screen always gets 427 by 240 here; the real client passes its scaled window size.
     */
    public void method_2112(class_293 s) { screen = s; if (s != null) s.init(this, 427, 240); }
    public void openWindow(int size) {
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW found no display");
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE); long window = GLFW.glfwCreateWindow(size, size, "Minecraft", 0, 0);
        if (window == 0) throw new IllegalStateException("no GL window"); GLFW.glfwMakeContextCurrent(window); GL.createCapabilities(); this.size = size;
    }
    public void renderFrame(float partial, double cx, double cy, double cz) {
        GL11.glViewport(0, 0, size, size); GL11.glClearColor(0, 0, 0, 1); GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION); GL11.glLoadIdentity(); GL11.glOrtho(-2, 2, -2, 2, -10, 10);
        GL11.glMatrixMode(GL11.GL_MODELVIEW); GL11.glLoadIdentity(); GL11.glRotatef(90, 1, 0, 0);
        for (Object o : world.field_198) if (o instanceof class_549 c) cartRenderer.method_1908(c, c.field_1637 + (c.field_1600 - c.field_1637) * partial - cx, c.field_1638 + (c.field_1601 - c.field_1638) * partial - cy, c.field_1639 + (c.field_1602 - c.field_1639) * partial - cz, c.field_1606, partial);
        GL11.glFinish();
    }
    public BufferedImage frame() {
        ByteBuffer b = BufferUtils.createByteBuffer(size * size * 4); GL11.glReadPixels(0, 0, size, size, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, b);
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) { int i = (y * size + x) * 4; img.setRGB(x, size - 1 - y, (b.get(i) & 255) << 16 | (b.get(i + 1) & 255) << 8 | b.get(i + 2) & 255); }
        return img;
    }
    public void saveFrame(File file) throws java.io.IOException { file.getParentFile().mkdirs(); ImageIO.write(frame(), "png", file); }
}
