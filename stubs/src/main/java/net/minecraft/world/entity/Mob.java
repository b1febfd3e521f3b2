// Stand-in for Minecraft's Mob: shell, members not written yet.
package net.minecraft.world.entity;

public class Mob {
}
