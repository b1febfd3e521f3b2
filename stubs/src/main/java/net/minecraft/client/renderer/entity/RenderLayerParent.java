// Stand-in for Minecraft's RenderLayerParent: shell, members not written yet.
package net.minecraft.client.renderer.entity;

public class RenderLayerParent<T0, T1> {
}
