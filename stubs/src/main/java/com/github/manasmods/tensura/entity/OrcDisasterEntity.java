// Stand-in for Tensura's OrcDisasterEntity: a plain OrcLordEntity subclass.
package com.github.manasmods.tensura.entity;


import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class OrcDisasterEntity extends OrcLordEntity {
    public OrcDisasterEntity(EntityType<? extends OrcDisasterEntity> type, Level level) {
        super(type, level);
    }
}
