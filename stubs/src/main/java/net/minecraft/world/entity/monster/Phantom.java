// Stand-in for Minecraft's Phantom: known only by its type here.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.Mob;

public abstract class Phantom extends Mob {
    protected Phantom(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
    }
}
