// Stand-in for Minecraft's MultiBufferSource: hands out the vertex consumer for a render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Function<RenderType, VertexConsumer> sink;
        private final Map<RenderType, VertexConsumer> open = new HashMap<>();

        public BufferSource(Function<RenderType, VertexConsumer> sink) {
            this.sink = sink;
        }

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return open.computeIfAbsent(type, sink);
        }

        /**
         * Ending the batch here only forgets the open consumers, while Minecraft's endBatch draws
         * what was buffered.
         */
        public void m_109911_() {
            open.clear();
        }
    }
}
