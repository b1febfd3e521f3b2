// Stand-in for Minecraft's Dolphin: known only by its type here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.PathfinderMob;

public abstract class Dolphin extends PathfinderMob {
    protected Dolphin(EntityType<? extends Dolphin> type, Level level) {
        super(type, level);
    }
}
