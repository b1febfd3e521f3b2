// Stand-in for Tensura's OrcLordEntity: a plain OrcEntity subclass.
package com.github.manasmods.tensura.entity;


import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class OrcLordEntity extends OrcEntity {
    public OrcLordEntity(EntityType<? extends OrcLordEntity> type, Level level) {
        super(type, level);
    }
}
