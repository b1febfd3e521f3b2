// Stand-in for Minecraft's Difficulty: shell, members not written yet.
package net.minecraft.world;

public class Difficulty {
}
