// Stand-in for Minecraft's BlockEntity: shell, members not written yet.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
