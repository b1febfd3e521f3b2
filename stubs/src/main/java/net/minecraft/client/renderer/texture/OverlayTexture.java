// Stand-in for Minecraft's OverlayTexture: shell, members not written yet.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
}
