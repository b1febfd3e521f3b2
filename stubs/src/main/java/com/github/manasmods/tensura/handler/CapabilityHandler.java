// Stand-in for Tensura's CapabilityHandler: resolves a player's capabilities; re-applies and syncs Tensura state on login and respawn.
package com.github.manasmods.tensura.handler;

import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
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

    private static void refresh(Player player) {
        if (player.m_9236_().m_5776_()) return;
        TensuraPlayerCapability.getFrom(player).ifPresent(cap -> cap.applyBaseAttributeModifiers(player));
        TensuraPlayerCapability.sync(player);
        TensuraEPCapability.updateEP(player);
    }
}
