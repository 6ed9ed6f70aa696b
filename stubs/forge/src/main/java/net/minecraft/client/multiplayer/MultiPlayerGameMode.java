// Stand-in for Minecraft 1.20.1's MultiPlayerGameMode: a menu button click sent to the server player's open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class MultiPlayerGameMode {
    public ServerPlayer server;
    public void m_105208_(int containerId, int button) {
        var menu = server.f_36096_;
        // Calls the server menu directly; Minecraft sends a packet instead.
        if (menu != null && menu.f_38840_ == containerId && menu.m_6366_(server, button)) menu.m_38946_(Minecraft.m_91087_().f_91074_.f_36096_);
    }
}
