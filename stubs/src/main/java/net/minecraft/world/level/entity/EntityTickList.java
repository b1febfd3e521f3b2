// Stand-in for Minecraft's EntityTickList: shell, members not written yet.
package net.minecraft.world.level.entity;

public class EntityTickList {
}
