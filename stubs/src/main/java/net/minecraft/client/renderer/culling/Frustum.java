// Stand-in for Minecraft's Frustum: the view volume handed to shouldRender; no camera culling is modelled.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
