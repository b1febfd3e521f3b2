// Stand-in for Tensura's FeatheredSerpentEntity: a plain TensuraTamableEntity subclass.
package com.github.manasmods.tensura.entity;

import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class FeatheredSerpentEntity extends TensuraTamableEntity {
    public FeatheredSerpentEntity(EntityType<? extends FeatheredSerpentEntity> type, Level level) {
        super(type, level);
    }
}
