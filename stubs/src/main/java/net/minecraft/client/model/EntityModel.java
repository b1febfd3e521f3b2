// Stand-in for Minecraft's EntityModel: shell, members not written yet.
package net.minecraft.client.model;

public class EntityModel<T> {
}
