// Stand-in for Minecraft 1.20.1's MultiBufferSource: batches ended by render type.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource { public final List<RenderType> ended = new ArrayList<>(); public void m_109912_(RenderType t) { ended.add(t); } }
}
