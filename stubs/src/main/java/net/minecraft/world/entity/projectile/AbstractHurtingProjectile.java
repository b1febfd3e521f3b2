// Stand-in for Minecraft's AbstractHurtingProjectile: shell, members not written yet.
package net.minecraft.world.entity.projectile;

public class AbstractHurtingProjectile {
}
