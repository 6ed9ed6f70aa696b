// Stand-in for Minecraft 1.20.1's Button: a labelled box that runs its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public interface OnPress { void m_93750_(Button b); }
    public static class Builder {
        /**
         * Unset bounds stay zero; the real builder defaults to 150 by 20.
         */
        private final Component message; private final OnPress press; private int x, y, w, h;
        Builder(Component message, OnPress press) { this.message = message; this.press = press; }
        public Builder m_252987_(int x, int y, int w, int h) { this.x = x; this.y = y; this.w = w; this.h = h; return this; }
        public Button m_253136_() { return new Button(message, press, x, y, w, h); }
    }
    public final Component message; private final OnPress press; public final int x, y, width, height;
    Button(Component message, OnPress press, int x, int y, int w, int h) { this.message = message; this.press = press; this.x = x; this.y = y; width = w; height = h; }
    public static Builder m_253074_(Component message, OnPress press) { return new Builder(message, press); }
    public void m_5691_() { press.m_93750_(this); }
}
