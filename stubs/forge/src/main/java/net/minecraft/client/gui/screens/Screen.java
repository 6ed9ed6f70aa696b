// Stand-in for Minecraft 1.20.1's Screen: its widgets, set up on init.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component title; public Minecraft f_96541_; public Font f_96547_; public int width, height;
    public final List<Button> buttons = new ArrayList<>();
    protected Screen(Component title) { this.title = title; }
    public void init(Minecraft mc, int w, int h) { f_96541_ = mc; f_96547_ = mc.font; width = w; height = h; buttons.clear(); m_7856_(); }
    protected void m_7856_() {}
    protected <T extends Button> T m_142416_(T b) { buttons.add(b); return b; }
    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, width, height, 0xC0101010); }
    /**
     * Only button labels are drawn, each as text at its button's top-left corner.
     */
    public void m_88315_(GuiGraphics g, int mx, int my, float partial) { for (Button b : buttons) g.m_280614_(f_96547_, b.message, b.x, b.y, 0xFFFFFF, true); }
}
