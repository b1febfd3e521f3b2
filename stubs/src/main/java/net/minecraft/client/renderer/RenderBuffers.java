// Stand-in for Minecraft's RenderBuffers: owns the main buffer source.
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource;

    public RenderBuffers(MultiBufferSource.BufferSource bufferSource) {
        this.bufferSource = bufferSource;
    }

    public MultiBufferSource.BufferSource m_110104_() {
        return bufferSource;
    }
}
