// Stand-in for Tensura's CharybdisEntity: a plain TensuraTamableEntity subclass.
package com.github.manasmods.tensura.entity;

import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class CharybdisEntity extends TensuraTamableEntity {
    public CharybdisEntity(EntityType<? extends CharybdisEntity> type, Level level) {
        super(type, level);
    }
}
