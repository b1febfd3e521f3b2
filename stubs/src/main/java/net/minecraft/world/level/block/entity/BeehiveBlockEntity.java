// Stand-in for Minecraft's BeehiveBlockEntity: shell, members not written yet.
package net.minecraft.world.level.block.entity;

public class BeehiveBlockEntity {
}
