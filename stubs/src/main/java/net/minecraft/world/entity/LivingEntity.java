// Stand-in for Minecraft's LivingEntity: shell, members not written yet.
package net.minecraft.world.entity;

public class LivingEntity {
}
