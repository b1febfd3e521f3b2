// Stand-in for Minecraft's Monster: shell, members not written yet.
package net.minecraft.world.entity.monster;

public class Monster {
}
