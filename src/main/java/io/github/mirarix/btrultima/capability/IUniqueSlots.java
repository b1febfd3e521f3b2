/*
 * Contract for per-player unique slot counts: a total, a used count, the slots remaining, and a
 * Player owner. The whole state is persisted as a CompoundTag.
 */
package io.github.mirarix.btrultima.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.INBTSerializable;

public interface IUniqueSlots extends INBTSerializable<CompoundTag> {

    int getUniqueSlots();

    int getUsedSlots();

    int getRemainingSlots();

    void setUsedSlots(int usedSlots);

    void setUniqueSlots(int uniqueSlots);

    Player getOwner();

    void setOwner(Player player);

}
