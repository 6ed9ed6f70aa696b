// Stand-in for Minecraft 1.20.1's ClientLevel: the client's view of the integrated server's level.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel server;
    public ClientLevel(ServerLevel server) { super(true); this.server = server; }
    /**
     * Reads the server's entity; Minecraft's client keeps its own copy.
     */
    @Override public Entity m_6815_(int id) { return server.m_6815_(id); }
    @Override public BlockState m_8055_(BlockPos p) { return server.m_8055_(p); }
}
