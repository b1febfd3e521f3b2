// Stand-in for Minecraft's Zoglin: shell, members not written yet.
package net.minecraft.world.entity.monster;

public class Zoglin {
}
