// Stand-in for Tensura's MetalSlimeEntity: a plain SlimeEntity subclass.
package com.github.manasmods.tensura.entity;


import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MetalSlimeEntity extends SlimeEntity {
    public MetalSlimeEntity(EntityType<? extends MetalSlimeEntity> type, Level level) {
        super(type, level);
    }
}
