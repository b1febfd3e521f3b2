// Stand-in for Minecraft's AbstractArrow: shell, members not written yet.
package net.minecraft.world.entity.projectile;

public class AbstractArrow {
}
