// Stand-in for Minecraft 1.20.1's RenderBuffers.
package net.minecraft.client.renderer;

public class RenderBuffers { private final MultiBufferSource.BufferSource source = new MultiBufferSource.BufferSource(); public MultiBufferSource.BufferSource m_110104_() { return source; } }
