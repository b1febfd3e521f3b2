// Stand-in for Tensura's SlimeEntity: a plain TensuraTamableEntity subclass.
package com.github.manasmods.tensura.entity;

import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class SlimeEntity extends TensuraTamableEntity {
    public SlimeEntity(EntityType<? extends SlimeEntity> type, Level level) {
        super(type, level);
    }
}
