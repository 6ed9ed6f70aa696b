// Stand-in for Minecraft 1.20.1's MenuScreens: screen factories by menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> { U m_96214_(M menu, Inventory inv, Component title); }
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> screens = new HashMap<>();
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) { screens.put(type, factory); }
    /**
     * An unregistered type throws here; the real class logs a warning and opens nothing.
     */
    @SuppressWarnings("unchecked")
    public static Screen create(MenuType<?> type, AbstractContainerMenu menu, Inventory inv, Component title) { return ((ScreenConstructor<AbstractContainerMenu, ?>) screens.get(type)).m_96214_(menu, inv, title); }
}
