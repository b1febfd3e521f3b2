// Stand-in for Minecraft's EnderMan: shell, members not written yet.
package net.minecraft.world.entity.monster;

public class EnderMan {
}
