/*
 * Attaches one ManasNames object to a holder and exposes it through the MANAS_NAMES capability.
 * Saving and loading are passed straight to that object.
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

public class ManasNameProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {

    /**
     * Filled in by Forge's capability manager from the type token. getCapability compares against
     * it by identity.
     */
    public static final Capability<ManasNames> MANAS_NAMES = CapabilityManager.get(new CapabilityToken<>() {});

    private final ManasNames instance = new ManasNames();
    /**
     * Always yields the same instance, so every lookup on this provider sees one shared map.
     */
    private final LazyOptional<ManasNames> optional = LazyOptional.of(() -> instance);

    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Any other capability gets an empty optional. The side argument is ignored.
        return cap == MANAS_NAMES ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return instance.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        instance.deserializeNBT(nbt);
    }

    public ManasNames getInstance() {
        return instance;
    }
}
