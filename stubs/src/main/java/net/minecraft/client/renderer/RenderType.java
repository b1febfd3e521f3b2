// Stand-in for Minecraft's RenderType: shell, members not written yet.
package net.minecraft.client.renderer;

public class RenderType {
}
