// Stand-in for Minecraft's Wolf: known only by its type here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.TamableAnimal;

public abstract class Wolf extends TamableAnimal {
    protected Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }
}
