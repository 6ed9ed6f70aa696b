// Stand-in for Minecraft 1.20.1's BlockRenderDispatcher: keeps each block it draws with its pose and light.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;

public class BlockRenderDispatcher {
    public record Drawn(BlockState state, Matrix4f pose, int light) {}
    public final List<Drawn> drawn = new ArrayList<>();
    /**
     * Ignores the buffers and overlay, which Minecraft draws into.
     */
    public void m_110912_(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay) { drawn.add(new Drawn(state, new Matrix4f(pose.pose()), light)); }
}
