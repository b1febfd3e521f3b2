// Stand-in for Minecraft's ShulkerBoxBlockEntity: shell, members not written yet.
package net.minecraft.world.level.block.entity;

public class ShulkerBoxBlockEntity {
}
