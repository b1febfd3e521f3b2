// Stand-in for Minecraft's Blocks: shell, members not written yet.
package net.minecraft.world.level.block;

public class Blocks {
}
