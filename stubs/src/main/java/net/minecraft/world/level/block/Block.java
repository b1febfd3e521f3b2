// Stand-in for Minecraft's Block: shell, members not written yet.
package net.minecraft.world.level.block;

public class Block {
}
