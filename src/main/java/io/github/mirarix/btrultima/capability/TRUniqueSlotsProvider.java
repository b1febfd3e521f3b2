/*
 * Holds one TRUniqueSlotsCapability per attached entity. It serves that object for UNIQUE_SLOTS
 * and passes saving and loading straight through.
 */
package io.github.mirarix.btrultima.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;

public class TRUniqueSlotsProvider implements ICapabilityProvider, ICapabilitySerializable<CompoundTag> {

    private final IUniqueSlots uniqueSlots = new TRUniqueSlotsCapability();
    /**
     * Wraps the single instance, so every lookup returns the same object.
     */
    private final LazyOptional<IUniqueSlots> cap = LazyOptional.of(() -> uniqueSlots);

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, Direction side) {
        // Other capabilities get an empty optional, and the side argument is ignored.
        return cap == TRUniqueSlotsCapability.UNIQUE_SLOTS ? this.cap.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        // The capability's serializeNBT already returns a CompoundTag, so this cast always
        // succeeds.
        return (CompoundTag)uniqueSlots.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        uniqueSlots.deserializeNBT(nbt);
    }

}
