// Stand-in for Tensura's MegalodonEntity: a plain TensuraTamableEntity subclass.
package com.github.manasmods.tensura.entity;

import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MegalodonEntity extends TensuraTamableEntity {
    public MegalodonEntity(EntityType<? extends MegalodonEntity> type, Level level) {
        super(type, level);
    }
}
