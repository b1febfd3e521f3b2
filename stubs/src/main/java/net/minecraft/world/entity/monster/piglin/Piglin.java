// Stand-in for Minecraft's Piglin: known only by its type here.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.monster.Monster;

public abstract class Piglin extends Monster {
    protected Piglin(EntityType<? extends Piglin> type, Level level) {
        super(type, level);
    }
}
