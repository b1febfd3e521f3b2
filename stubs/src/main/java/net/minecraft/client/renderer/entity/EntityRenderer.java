// Stand-in for Minecraft's EntityRenderer: shell, members not written yet.
package net.minecraft.client.renderer.entity;

public class EntityRenderer<T> {
}
