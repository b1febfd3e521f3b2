// Stand-in for Minecraft's Biome: shell, members not written yet.
package net.minecraft.world.level.biome;

public class Biome {
}
