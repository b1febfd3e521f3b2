// Stand-in for Minecraft's MobCategory: shell, members not written yet.
package net.minecraft.world.entity;

public class MobCategory {
}
