// Stand-in for Tensura's ShizuEntity: a plain OtherworlderEntity subclass.
package com.github.manasmods.tensura.entity.human;


import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ShizuEntity extends OtherworlderEntity {
    public ShizuEntity(EntityType<? extends ShizuEntity> type, Level level) {
        super(type, level);
    }
}
