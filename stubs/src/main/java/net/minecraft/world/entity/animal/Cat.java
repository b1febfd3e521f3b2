// Stand-in for Minecraft's Cat: known only by its type here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.TamableAnimal;

public abstract class Cat extends TamableAnimal {
    protected Cat(EntityType<? extends Cat> type, Level level) {
        super(type, level);
    }
}
