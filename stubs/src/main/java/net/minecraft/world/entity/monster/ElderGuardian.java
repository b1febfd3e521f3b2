// Stand-in for Minecraft's ElderGuardian: shell, members not written yet.
package net.minecraft.world.entity.monster;

public class ElderGuardian {
}
