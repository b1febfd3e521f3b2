/*
 * Backs the name capability for a single entity: it owns one RaphaelName, returns it only for
 * RAPHAEL_NAME lookups, and passes NBT saving and loading straight to that instance.
 * RaphaelName.attach creates one provider per player.
 */
package io.github.mirarix.btrultima.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RaphaelNameProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {

    public static final Capability<RaphaelName> RAPHAEL_NAME = CapabilityManager.get(new CapabilityToken<>() {});

    private final RaphaelName instance = new RaphaelName();
    /**
     * Built once, so every lookup on this entity shares the same instance.
     */
    private final LazyOptional<RaphaelName> optional = LazyOptional.of(() -> instance);

    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The side argument is ignored; any capability other than RAPHAEL_NAME yields an empty
        // optional.
        return cap == RAPHAEL_NAME ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return instance.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        instance.deserializeNBT(nbt);
    }

    public RaphaelName getInstance() {
        return instance;
    }
}
