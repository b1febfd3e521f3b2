// Stand-in for Minecraft's BlockHitResult: shell, members not written yet.
package net.minecraft.world.phys;

public class BlockHitResult {
}
