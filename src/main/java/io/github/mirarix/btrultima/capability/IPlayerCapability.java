/*
 * Marker type for a player capability whose state is saved and loaded as a CompoundTag.
 */
package io.github.mirarix.btrultima.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public interface IPlayerCapability extends INBTSerializable<CompoundTag> {
}
