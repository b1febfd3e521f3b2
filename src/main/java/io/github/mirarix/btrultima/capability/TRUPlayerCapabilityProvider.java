/*
 * Wraps one TRUPlayerCapability and exposes it through PLAYER_CAPABILITY, passing saving and
 * loading straight through to it.
 */
package io.github.mirarix.btrultima.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;

public class TRUPlayerCapabilityProvider implements ICapabilityProvider, ICapabilitySerializable<CompoundTag> {

    private final IPlayerCapability skillOwner = new TRUPlayerCapability();
    /**
     * Lazy optional over the single instance, so every lookup returns the same object.
     */
    private final LazyOptional<IPlayerCapability> cap = LazyOptional.of(() -> skillOwner);

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, Direction side) {
        // The parameter named cap shadows the field, hence this.cap for the optional. Other
        // capabilities get an empty optional.
        return cap == TRUPlayerCapability.PLAYER_CAPABILITY ? this.cap.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        // Returns whatever the capability produces, which for TRUPlayerCapability is null.
        return (CompoundTag)skillOwner.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        skillOwner.deserializeNBT(nbt);
    }
}
