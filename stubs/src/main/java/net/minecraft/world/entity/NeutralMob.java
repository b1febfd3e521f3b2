// Stand-in for Minecraft's NeutralMob: shell, members not written yet.
package net.minecraft.world.entity;

public class NeutralMob {
}
