// Stand-in for Minecraft's Projectile: shell, members not written yet.
package net.minecraft.world.entity.projectile;

public class Projectile {
}
