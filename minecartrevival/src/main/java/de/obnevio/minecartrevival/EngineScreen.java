/*
 * Client screen for EngineMenu: it draws a flat panel, slot frames, a fuel bar and text for fuel
 * time, speed and direction, all read from the menu's synced data. Its three buttons send button
 * ids 0, 1 and 2, which EngineMenu maps to reverse, stop and forward.
 */
package de.obnevio.minecartrevival;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public final class EngineScreen extends AbstractContainerScreen<EngineMenu> {
    public EngineScreen(EngineMenu menu, Inventory inv, Component title) { super(menu, inv, title); f_97726_ = 176; f_97727_ = 208; f_97731_ = 114; }

    /**
     * The loop index is copied into id so that each button's handler keeps its own id.
     */
    @Override protected void m_7856_() { super.m_7856_(); for (int i = 0; i < 3; i++) { int id = i; m_142416_(Button.m_253074_(Component.m_237115_(i == 0 ? "mcr.reverse" : i == 1 ? "mcr.stop" : "mcr.forward"), b -> f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, id)).m_252987_(f_97735_ + 7 + i * 55, f_97736_ + 65, 52, 20).m_253136_()); } }

    @Override protected void m_7286_(GuiGraphics g, float partial, int mx, int my) {
        int x = f_97735_, y = f_97736_; g.m_280509_(x, y, x + 176, y + 208, 0xff373737); g.m_280509_(x + 1, y + 1, x + 175, y + 207, 0xffeeeeee); g.m_280509_(x + 3, y + 3, x + 173, y + 205, 0xffc6c6c6);
        for (Slot slot : f_97732_.f_38839_) { int sx = x + slot.f_40220_ - 1, sy = y + slot.f_40221_ - 1; g.m_280509_(sx, sy, sx + 18, sy + 18, 0xffffffff); g.m_280509_(sx, sy, sx + 17, sy + 17, 0xff373737); g.m_280509_(sx + 1, sy + 1, sx + 17, sy + 17, 0xff8b8b8b); }
        // Bar width is 127 × fuel / CAPACITY pixels, e.g. 36,000 ticks fills 63.
        g.m_280509_(x + 8, y + 49, x + 135, y + 55, 0xff555555); g.m_280509_(x + 8, y + 49, x + 8 + (int) (127.0 * f_97732_.fuel() / Engine.CAPACITY), y + 55, 0xffe58d22);
    }

    /**
     * Fuel ticks become minutes and seconds at 20 ticks each: 3600 ticks is 180 s, shown as 3 and
     * 0.
     */
    @Override protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) { super.m_280003_(g, mouseX, mouseY); int sec = f_97732_.fuel() / 20; g.m_280614_(f_96547_, Component.m_237110_("mcr.fuel", sec / 60, sec % 60), 8, 25, 0x404040, false); g.m_280614_(f_96547_, Component.m_237110_("mcr.speed", String.format(Locale.ROOT, "%.1f", f_97732_.speed())), 8, 37, 0x404040, false); g.m_280614_(f_96547_, Component.m_237115_(f_97732_.direction() == 0 ? "mcr.stopped" : f_97732_.direction() > 0 ? "mcr.forward" : "mcr.reverse"), 8, 91, 0x404040, false); }
    @Override public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial) { m_280273_(g); super.m_88315_(g, mouseX, mouseY, partial); m_280072_(g, mouseX, mouseY); }
}
