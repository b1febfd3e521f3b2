// Stand-in for Minecraft's MultiBufferSource: shell, members not written yet.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
