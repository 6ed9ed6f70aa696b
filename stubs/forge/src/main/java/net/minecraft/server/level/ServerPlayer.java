// Stand-in for Minecraft 1.20.1's ServerPlayer: a player on the server side.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    @Override public void tick() {
        super.tick(); var mc = net.minecraft.client.Minecraft.m_91087_(); var client = mc.f_91072_.server == this ? mc.f_91074_ : null;
        // Menu changes copy straight into the client player's open menu.
        if (f_36096_ != null && !f_36096_.m_6875_(this)) m_6915_();
        else if (f_36096_ != null && client != null && client.f_36096_ != null) f_36096_.m_38946_(client.f_36096_);
    }
}
