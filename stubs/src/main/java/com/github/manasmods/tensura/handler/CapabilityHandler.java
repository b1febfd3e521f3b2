// Stand-in for Tensura's CapabilityHandler: resolves a player's capabilities; gives a respawned player its race's attributes back.
package com.github.manasmods.tensura.handler;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tensura")
public class CapabilityHandler {
    @SuppressWarnings("unchecked")
    public static <T> T getCapability(Player player, Capability<T> capability) {
        if (capability == TensuraPlayerCapability.CAPABILITY) return (T) TensuraPlayerCapability.getFrom(player).orElse(null);
        return player.getCapability(capability).orElse(null);
    }

    /** Tensura's state stays under the player's UUID; the respawned body gets the race's attributes back and is healed to their maximum. */
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        Player player = event.getEntity();
        TensuraPlayerCapability.getFrom(player).ifPresent(cap -> cap.applyBaseAttributeModifiers(player));
        player.m_21153_(player.m_21233_());
    }
}
