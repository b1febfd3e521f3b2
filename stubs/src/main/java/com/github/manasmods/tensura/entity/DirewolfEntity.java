// Stand-in for Tensura's DirewolfEntity: a plain TensuraTamableEntity subclass.
package com.github.manasmods.tensura.entity;

import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class DirewolfEntity extends TensuraTamableEntity {
    public DirewolfEntity(EntityType<? extends DirewolfEntity> type, Level level) {
        super(type, level);
    }
}
