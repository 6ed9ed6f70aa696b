// Stand-in for b1.7.3's client: its world, player, open screen, text renderer and textures.
package net.minecraft.client;

import net.minecraft.TextRenderer;
import net.minecraft.TextureManager;
import net.minecraft.class_18;
import net.minecraft.class_293;
import net.minecraft.class_40;

public class Minecraft {
    public class_18 world; public class_40 player; public class_293 screen;
    public final TextureManager field_2814 = new TextureManager(); public final TextRenderer textRenderer = new TextRenderer();
    public void method_2112(class_293 s) { screen = s; if (s != null) s.init(this, 427, 240); }
}
