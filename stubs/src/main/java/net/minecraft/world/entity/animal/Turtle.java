// Stand-in for Minecraft's Turtle: known only by its type here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Turtle extends Animal {
    protected Turtle(EntityType<? extends Turtle> type, Level level) {
        super(type, level);
    }
}
