// Stand-in for Minecraft's RenderLayer: shell, members not written yet.
package net.minecraft.client.renderer.entity.layers;

public class RenderLayer<T0, T1> {
}
