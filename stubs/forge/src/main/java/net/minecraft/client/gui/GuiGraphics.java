// Stand-in for Minecraft 1.20.1's GuiGraphics: keeps the fills and the text drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<int[]> fills = new ArrayList<>(); public final List<String> texts = new ArrayList<>();
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fills.add(new int[]{x1, y1, x2, y2, color}); }
    /**
     * Width is six per character here, not measured by the font.
     */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { texts.add(text.getString()); return x + text.getString().length() * 6; }
}
