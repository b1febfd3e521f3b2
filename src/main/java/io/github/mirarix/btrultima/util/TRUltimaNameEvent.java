package io.github.mirarix.btrultima.util;

import io.github.mirarix.btrultima.capability.ManasNames;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TRUltimaNameEvent {

    private String raphaelName;

    private final Map<UUID, String> raphaelNames = new HashMap<>();

    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {

        if (event.getEntity() instanceof Player player) {
            ManasNames.getFrom(player).ifPresent(names -> raphaelNames.put(player.m_20148_(), names.getName(ManasNames.RAPHAEL_ID)));
        }

    }

    @SubscribeEvent
    public void onRespawn(PlayerEvent.Clone event) {
        final Player player = event.getEntity();
        raphaelName = raphaelNames.remove(player.m_20148_());

        String name;

        if (raphaelName!=null) {
            name = raphaelName;
            if (raphaelName!=null && !raphaelName.isEmpty()) {
                raphaelName=name;
                ManasNames.getFrom(player).ifPresent(names -> names.setName(ManasNames.RAPHAEL_ID, name));
            }
            else {
                raphaelName="Raphael";
            }
        }
    }
}
