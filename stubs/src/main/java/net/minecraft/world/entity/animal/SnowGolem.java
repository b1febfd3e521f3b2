// Stand-in for Minecraft's SnowGolem: known only by its type here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.PathfinderMob;

public abstract class SnowGolem extends PathfinderMob {
    protected SnowGolem(EntityType<? extends SnowGolem> type, Level level) {
        super(type, level);
    }
}
