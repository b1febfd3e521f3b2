// Stand-in for Minecraft's HitResult: shell, members not written yet.
package net.minecraft.world.phys;

public class HitResult {
}
