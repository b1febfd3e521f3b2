// Stand-in for Minecraft's EntityType: shell, members not written yet.
package net.minecraft.world.entity;

public class EntityType<T> {
}
