// Stand-in for Minecraft's MobSpawnType: shell, members not written yet.
package net.minecraft.world.entity;

public class MobSpawnType {
}
