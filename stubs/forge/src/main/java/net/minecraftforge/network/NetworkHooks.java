// Stand-in for Forge's NetworkHooks.openScreen: the server menu, the open packet's buffer, then the client menu and its screen.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    private static int nextId;
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extra) {
        player.m_6915_(); int id = ++nextId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player); player.f_36096_ = menu;
        var buf = new FriendlyByteBuf(); extra.accept(buf);
        var mc = Minecraft.m_91087_(); var client = mc.f_91074_;
        // With no local client player nothing is sent, whereas Forge sends an open-screen packet
        // to the player.
        if (client == null) return;
        AbstractContainerMenu clientMenu = ((MenuType) menu.m_6772_()).create(id, client.m_150109_(), buf); client.f_36096_ = clientMenu;
        menu.m_38946_(clientMenu);
        mc.m_91152_(MenuScreens.create(menu.m_6772_(), clientMenu, client.m_150109_(), provider.m_5446_()));
    }
}
