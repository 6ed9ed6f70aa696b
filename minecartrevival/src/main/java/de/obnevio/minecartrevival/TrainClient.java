/*
 * Client-side drawing of the links between carts. links stores a flat array of entity ids from the
 * server together with the level it arrived in. render draws a chain block stretched between each
 * pair while that level is still current. Setup registers the engine menu screen.
 */
package de.obnevio.minecartrevival;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChainBlock;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.joml.Quaternionf;

@Mod.EventBusSubscriber(modid = "minecartrevival", value = Dist.CLIENT)
public final class TrainClient {
    /**
     * Entity ids in consecutive pairs; a trailing odd id is ignored.
     */
    private static int[] pairs = new int[0];
    private static ClientLevel last;

    public static void links(int[] ids) {
        last = Minecraft.m_91087_().f_91073_;
        pairs = ids;
    }

    /** Draws a stretched chain block between each linked pair of carts. */
    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        var mc = Minecraft.m_91087_();
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;
        // Pairs received for an earlier level are not drawn.
        if (mc.f_91073_ == null || mc.f_91073_ != last) return;
        var pose = event.getPoseStack();
        var cam = event.getCamera().m_90583_();
        var buffers = mc.m_91269_().m_110104_();
        var state = Blocks.f_50184_.m_49966_().m_61124_(ChainBlock.f_55923_, Direction.Axis.Y);
        pose.m_85836_();
        // Shifting by minus the camera position lets world coordinates be used directly.
        pose.m_85837_(-cam.f_82479_, -cam.f_82480_, -cam.f_82481_);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            var a = mc.f_91073_.m_6815_(pairs[i]);
            var b = mc.f_91073_.m_6815_(pairs[i + 1]);
            // Carts more than 4 blocks apart (squared distance 16) are skipped.
            if (a == null || b == null || a.m_20280_(b) > 16.0d) continue;
            var p = a.m_20318_(event.getPartialTick()).m_82520_(0, 0.35d, 0);
            var q = b.m_20318_(event.getPartialTick()).m_82520_(0, 0.35d, 0);
            var d = q.m_82546_(p).m_82541_();
            // Each end is pulled 0.48 inward so the chain spans the gap between the carts; a gap
            // under 0.02 draws nothing.
            p = p.m_82549_(d.m_82490_(0.48d));
            q = q.m_82546_(d.m_82490_(0.48d));
            var span = q.m_82546_(p);
            double length = span.m_82526_(d);
            if (length < 0.02d) continue;
            int light = LevelRenderer.m_109541_(mc.f_91073_, BlockPos.m_274446_(p.m_165921_(q, 0.5d)));
            pose.m_85836_();
            pose.m_85837_(p.f_82479_, p.f_82480_, p.f_82481_);
            // The block's vertical axis is turned onto the link direction and stretched to its
            // length, and the -0.5 shift centres the block's footprint on the line.
            pose.m_252781_(new Quaternionf().rotationTo(0, 1, 0, (float) d.f_82479_, (float) d.f_82480_, (float) d.f_82481_));
            pose.m_85841_(1.0f, (float) length, 1.0f);
            pose.m_85837_(-0.5d, 0.0d, -0.5d);
            mc.m_91289_().m_110912_(state, pose, buffers, light, OverlayTexture.f_118083_);
            pose.m_85849_();
        }
        pose.m_85849_();
        // Flushes the batched block geometry so the chains appear in this stage.
        buffers.m_109912_(Sheets.m_110790_());
    }

    @Mod.EventBusSubscriber(modid = "minecartrevival", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Setup {
        @SubscribeEvent
        public static void setup(FMLClientSetupEvent event) {
            // enqueueWork runs the screen registration on the main thread.
            event.enqueueWork(() -> MenuScreens.m_96206_(MinecartRevival.MENU.get(),
                    (menu, inventory, title) -> new EngineScreen(menu, inventory, title)));
        }
    }
}
