// Stand-in for Minecraft's Direction: shell, members not written yet.
package net.minecraft.core;

public class Direction {
}
