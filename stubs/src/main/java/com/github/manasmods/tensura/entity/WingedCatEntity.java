// Stand-in for Tensura's WingedCatEntity: a plain TensuraTamableEntity subclass.
package com.github.manasmods.tensura.entity;

import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class WingedCatEntity extends TensuraTamableEntity {
    public WingedCatEntity(EntityType<? extends WingedCatEntity> type, Level level) {
        super(type, level);
    }
}
