// Stand-in for Tensura's OrcEntity: a plain TensuraTamableEntity subclass.
package com.github.manasmods.tensura.entity;

import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class OrcEntity extends TensuraTamableEntity {
    public OrcEntity(EntityType<? extends OrcEntity> type, Level level) {
        super(type, level);
    }
}
