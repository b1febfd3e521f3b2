package io.github.mirarix.btrultima.util;

import io.github.mirarix.btrultima.capability.ManasNames;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TRUltimaNameEvent {

    private String raphaelName;

    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {

        if (event.getEntity() instanceof Player player) {
            ManasNames.getFrom(player).ifPresent(names -> raphaelName = names.getName(ManasNames.RAPHAEL_ID));
        }

    }

    @SubscribeEvent
    public void onRespawn(PlayerEvent.Clone event) {
        final Player player = event.getEntity();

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
