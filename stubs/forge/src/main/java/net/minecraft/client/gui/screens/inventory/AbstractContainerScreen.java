// Stand-in for Minecraft 1.20.1's AbstractContainerScreen: a menu's screen, centred, with background, widgets and labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_; protected int f_97726_ = 176, f_97727_ = 166, f_97731_ = 72, f_97735_, f_97736_;
    protected AbstractContainerScreen(T menu, Inventory inv, Component title) { super(title); f_97732_ = menu; }
    @Override protected void m_7856_() { f_97735_ = (width - f_97726_) / 2; f_97736_ = (height - f_97727_) / 2; }
    protected abstract void m_7286_(GuiGraphics g, float partial, int mx, int my);
    protected void m_280003_(GuiGraphics g, int mx, int my) { g.m_280614_(f_96547_, title, 8, 6, 0x404040, false); }
    protected void m_280072_(GuiGraphics g, int mx, int my) {}
    /**
     * No slots, items or tooltips are drawn, and labels give only the title, not the player
     * inventory label.
     */
    @Override public void m_88315_(GuiGraphics g, int mx, int my, float partial) { m_7286_(g, partial, mx, my); super.m_88315_(g, mx, my, partial); m_280003_(g, mx, my); }
}
