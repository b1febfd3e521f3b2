// Stand-in for Minecraft's SpawnPlacements: shell, members not written yet.
package net.minecraft.world.entity;

public class SpawnPlacements {
}
