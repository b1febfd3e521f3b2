// Stand-in for Tensura's HinataSakaguchiEntity: a plain OtherworlderEntity subclass.
package com.github.manasmods.tensura.entity.human;


import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class HinataSakaguchiEntity extends OtherworlderEntity {
    public HinataSakaguchiEntity(EntityType<? extends HinataSakaguchiEntity> type, Level level) {
        super(type, level);
    }
}
