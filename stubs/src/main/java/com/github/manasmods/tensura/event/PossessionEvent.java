// Stand-in for Tensura's PossessionEvent: cancelable event before a player possesses a body.
package com.github.manasmods.tensura.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PossessionEvent extends Event {
    private final LivingEntity target;
    private final Player player;

    public PossessionEvent(LivingEntity target, Player player) {
        this.target = target;
        this.player = player;
    }
}
