// Stand-in for Minecraft's Hoglin: known only by its type here.
package net.minecraft.world.entity.monster.hoglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.animal.Animal;

public abstract class Hoglin extends Animal {
    protected Hoglin(EntityType<? extends Hoglin> type, Level level) {
        super(type, level);
    }
}
