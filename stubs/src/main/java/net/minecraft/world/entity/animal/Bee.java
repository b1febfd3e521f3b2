// Stand-in for Minecraft's Bee: known only by its type here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Bee extends Animal {
    protected Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
    }
}
