// Stand-in for Tensura's HolyCowEntity: a plain TensuraTamableEntity subclass.
package com.github.manasmods.tensura.entity;

import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class HolyCowEntity extends TensuraTamableEntity {
    public HolyCowEntity(EntityType<? extends HolyCowEntity> type, Level level) {
        super(type, level);
    }
}
