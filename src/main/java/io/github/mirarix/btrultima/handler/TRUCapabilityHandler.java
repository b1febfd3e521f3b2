/*
 * Registers TRUPlayerCapability, hands each logging-in player to its checkForFirstLogin, and
 * offers a nullable lookup of any capability on an entity.
 */
package io.github.mirarix.btrultima.handler;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TRUCapabilityHandler {

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(TRUPlayerCapability.class);
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        TRUPlayerCapability.checkForFirstLogin(event.getEntity());
    }

    @Nullable
    public static <T> T getCapability(Entity entity, Capability<T> capability) {
        // Returns null when the capability is absent. The exception is reached only if the second
        // getCapability call disagrees with the first, because orElseThrow runs only after
        // isPresent() was true.
        return entity.getCapability(capability).isPresent() ? entity.getCapability(capability).orElseThrow(() -> new IllegalArgumentException("Lazy optional must not be empty")) : null;
    }
}
