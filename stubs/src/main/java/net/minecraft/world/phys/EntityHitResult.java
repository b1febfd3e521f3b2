// Stand-in for Minecraft's EntityHitResult: shell, members not written yet.
package net.minecraft.world.phys;

public class EntityHitResult {
}
