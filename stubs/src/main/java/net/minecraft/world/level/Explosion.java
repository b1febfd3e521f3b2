// Stand-in for Minecraft's Explosion: shell, members not written yet.
package net.minecraft.world.level;

public class Explosion {
}
