// Stand-in for Minecraft's ItemEntity: shell, members not written yet.
package net.minecraft.world.entity.item;

public class ItemEntity {
}
