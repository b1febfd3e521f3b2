// Stand-in for Minecraft's Allay: known only by its type here.
package net.minecraft.world.entity.animal.allay;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.PathfinderMob;

public abstract class Allay extends PathfinderMob {
    protected Allay(EntityType<? extends Allay> type, Level level) {
        super(type, level);
    }
}
