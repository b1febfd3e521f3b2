// Stand-in for Minecraft's Piglin: shell, members not written yet.
package net.minecraft.world.entity.monster.piglin;

public class Piglin {
}
