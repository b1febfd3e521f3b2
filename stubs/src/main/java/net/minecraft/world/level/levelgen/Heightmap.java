// Stand-in for Minecraft's Heightmap: shell, members not written yet.
package net.minecraft.world.level.levelgen;

public class Heightmap {
}
