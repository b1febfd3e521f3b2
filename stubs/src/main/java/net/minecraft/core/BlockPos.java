// Stand-in for Minecraft's BlockPos: shell, members not written yet.
package net.minecraft.core;

public class BlockPos {
}
