// Stand-in for Minecraft's RandomSource: shell, members not written yet.
package net.minecraft.util;

public class RandomSource {
}
