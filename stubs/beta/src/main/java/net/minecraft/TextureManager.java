// Stand-in for b1.7.3's texture manager: loads a PNG from the classpath into a GL texture once, binds it by id.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class TextureManager {
    private final Map<String, Integer> ids = new HashMap<>(); public int bound;
    public int method_1100(String path) {
        return ids.computeIfAbsent(path, p -> {
            // Reads only from the classpath; the real manager reads through the selected texture
            // pack.
            try (var in = TextureManager.class.getResourceAsStream(p)) {
                BufferedImage img = ImageIO.read(in); ByteBuffer buf = BufferUtils.createByteBuffer(img.getWidth() * img.getHeight() * 4);
                for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) { int c = img.getRGB(x, y); buf.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >> 24)); }
                int id = GL11.glGenTextures(); GL11.glBindTexture(GL11.GL_TEXTURE_2D, id); GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST); GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
                GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, img.getWidth(), img.getHeight(), 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buf.flip());
                return id;
            } catch (Exception e) { throw new IllegalStateException("no texture " + p, e); }
        });
    }
    public void method_1097(int id) { bound = id; GL11.glBindTexture(GL11.GL_TEXTURE_2D, id); }
}
