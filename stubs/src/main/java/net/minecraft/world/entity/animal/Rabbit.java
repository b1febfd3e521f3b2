// Stand-in for Minecraft's Rabbit: known only by its type here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Rabbit extends Animal {
    protected Rabbit(EntityType<? extends Rabbit> type, Level level) {
        super(type, level);
    }
}
