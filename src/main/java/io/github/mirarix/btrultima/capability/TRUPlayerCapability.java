/*
 * Holds no state: serializeNBT returns null and deserializeNBT ignores its tag. attach adds a
 * TRUPlayerCapabilityProvider under the player_capability id to each Level passed to it. This
 * class has no EventBusSubscriber annotation of its own.
 */
package io.github.mirarix.btrultima.capability;

import net.minecraft.world.level.Level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TRUPlayerCapability implements IPlayerCapability {

    /**
     * Looked up from the type token. TRUPlayerCapabilityProvider compares requests against it by
     * identity.
     */
    public static final Capability<IPlayerCapability> PLAYER_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});
    private static final ResourceLocation ID = new ResourceLocation("btrultima", "player_capability");

    @Override
    public CompoundTag serializeNBT() {
        return null;
    }

    @Override
    public void deserializeNBT(CompoundTag compoundTag) {

    }

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Level> e) {
        Level level = e.getObject();

        e.addCapability(ID, new TRUPlayerCapabilityProvider());
    }
}
