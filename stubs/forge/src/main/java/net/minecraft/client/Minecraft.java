// Stand-in for Minecraft 1.20.1's client: its level, player, screen, renderers, and a frame that posts the level render stages.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    public ClientLevel f_91073_; public Player f_91074_; public Screen f_91080_;
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    public final Font font = new Font();
    private final RenderBuffers buffers = new RenderBuffers(); private final BlockRenderDispatcher blocks = new BlockRenderDispatcher();
    public static Minecraft m_91087_() { return instance; }
    public RenderBuffers m_91269_() { return buffers; }
    public BlockRenderDispatcher m_91289_() { return blocks; }
    /**
     * Screens always get a fixed 427 by 240 size, not the window's scaled size.
     */
    public void m_91152_(Screen s) { f_91080_ = s; if (s != null) s.init(this, 427, 240); }
    /**
     * Each stage gets a fresh pose and a camera 1.62 above the player.
     */
    public void renderFrame(float partial) { for (var stage : RenderLevelStageEvent.Stage.values()) MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), new Camera(f_91074_.m_20182_().m_82520_(0, 1.62, 0)), partial)); }
}
