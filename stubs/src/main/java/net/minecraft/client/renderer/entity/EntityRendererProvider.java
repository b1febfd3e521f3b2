// Stand-in for Minecraft's EntityRendererProvider: shell, members not written yet.
package net.minecraft.client.renderer.entity;

public class EntityRendererProvider {
}
