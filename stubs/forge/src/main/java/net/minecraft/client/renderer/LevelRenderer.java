// Stand-in for Minecraft 1.20.1's LevelRenderer.getLightColor: full sky light where nothing solid stands above, else none.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LevelRenderer {
    /**
     * Minecraft reads the light engine and block light instead.
     */
    public static int m_109541_(Level level, BlockPos p) { for (int y = 1; y < 16; y++) if (level.m_8055_(p.m_7918_(0, y, 0)).m_60734_().solid) return 0; return 15 << 20; }
}
