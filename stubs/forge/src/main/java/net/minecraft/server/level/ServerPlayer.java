// Stand-in for Minecraft 1.20.1's ServerPlayer: a player on the server side.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player { public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); } }
