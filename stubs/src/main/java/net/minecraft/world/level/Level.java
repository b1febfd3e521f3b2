// Stand-in for Minecraft's Level: shell, members not written yet.
package net.minecraft.world.level;

public class Level {
}
