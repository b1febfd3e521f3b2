package io.github.mirarix.btrultima.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TRUltimaNameEvent {

    private String raphaelName;

    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {

        if (event.getEntity() instanceof Player player) {
            CompoundTag pData = player.getPersistentData();
            if (pData != null) {
                String name = pData.m_128461_("raphaelName");
                pData.m_128359_("raphaelName", name);
                raphaelName = name;
            }
        }

    }

    @SubscribeEvent
    public void onRespawn(PlayerEvent.Clone event) {
        final Player player = event.getEntity();

        CompoundTag pData = player.getPersistentData();
        String name;

        if (raphaelName!=null) {
            name = raphaelName;
            if (raphaelName!=null && !raphaelName.isEmpty()) {
                raphaelName=name;
                pData.m_128359_("raphaelName", name);
            }
            else {
                raphaelName="Raphael";
            }
        }
    }
}
