// Stand-in for Minecraft's EntityRenderDispatcher: shell, members not written yet.
package net.minecraft.client.renderer.entity;

public class EntityRenderDispatcher {
}
