// Stand-in for Minecraft 1.20.1's MultiBufferSource: the buffers a frame draws into; ending a batch has nothing to flush here.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource { public void m_109912_(RenderType t) {} }
}
