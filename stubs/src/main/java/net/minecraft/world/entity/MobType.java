// Stand-in for Minecraft's MobType: shell, members not written yet.
package net.minecraft.world.entity;

public class MobType {
}
