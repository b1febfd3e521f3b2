// Stand-in for Tensura's TensuraHorseEntity: a Tensura horse, tamed like vanilla horses.
package com.github.manasmods.tensura.entity.template;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.level.Level;

public class TensuraHorseEntity extends AbstractHorse {
    public TensuraHorseEntity(EntityType<? extends TensuraHorseEntity> type, Level level) {
        super(type, level);
    }
}
