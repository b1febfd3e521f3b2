// Stand-in for Minecraft's Entity: shell, members not written yet.
package net.minecraft.world.entity;

public class Entity {
}
