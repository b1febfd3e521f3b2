// Stand-in for Minecraft's Frustum: shell, members not written yet.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
