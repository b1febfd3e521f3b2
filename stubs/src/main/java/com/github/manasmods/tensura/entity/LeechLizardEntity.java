// Stand-in for Tensura's LeechLizardEntity: a plain TensuraTamableEntity subclass.
package com.github.manasmods.tensura.entity;

import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class LeechLizardEntity extends TensuraTamableEntity {
    public LeechLizardEntity(EntityType<? extends LeechLizardEntity> type, Level level) {
        super(type, level);
    }
}
