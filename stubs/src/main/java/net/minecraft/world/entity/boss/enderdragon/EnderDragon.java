// Stand-in for Minecraft's EnderDragon: shell, members not written yet.
package net.minecraft.world.entity.boss.enderdragon;

public class EnderDragon {
}
