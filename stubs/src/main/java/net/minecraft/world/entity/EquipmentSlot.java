// Stand-in for Minecraft's EquipmentSlot: shell, members not written yet.
package net.minecraft.world.entity;

public class EquipmentSlot {
}
