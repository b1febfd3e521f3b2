// Stand-in for Minecraft's EntityRenderers: shell, members not written yet.
package net.minecraft.client.renderer.entity;

public class EntityRenderers {
}
