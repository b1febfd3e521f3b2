// Stand-in for Minecraft's WitherBoss: shell, members not written yet.
package net.minecraft.world.entity.boss.wither;

public class WitherBoss {
}
