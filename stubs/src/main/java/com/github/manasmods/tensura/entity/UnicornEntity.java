// Stand-in for Tensura's UnicornEntity: a plain TensuraTamableEntity subclass.
package com.github.manasmods.tensura.entity;

import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class UnicornEntity extends TensuraTamableEntity {
    public UnicornEntity(EntityType<? extends UnicornEntity> type, Level level) {
        super(type, level);
    }
}
