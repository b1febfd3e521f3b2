// Stand-in for Minecraft's Slime: shell, members not written yet.
package net.minecraft.world.entity.monster;

public class Slime {
}
