// Stand-in for Tensura's SupermassiveSlimeEntity: a plain SlimeEntity subclass.
package com.github.manasmods.tensura.entity;


import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class SupermassiveSlimeEntity extends SlimeEntity {
    public SupermassiveSlimeEntity(EntityType<? extends SupermassiveSlimeEntity> type, Level level) {
        super(type, level);
    }
}
