/*
 * One after-image frame: world position, four rotation angles, scale, the player's tick count when
 * it was taken, and the equipment per slot.
 */
package io.github.mirarix.btrultima.util.AfterImage;

import java.util.EnumMap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public record AfterImageSnap(
		double x,
		double y,
		double z,
		float yRot,
		float xRot,
		float yBodyRot,
		float yHeadRot,
		float scale,
		int tick,
		EnumMap<EquipmentSlot, ItemStack> equipment
) {}
