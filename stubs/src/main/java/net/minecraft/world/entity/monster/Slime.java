// Stand-in for Minecraft's Slime: known only by its type here.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.Mob;

public abstract class Slime extends Mob {
    protected Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
    }
}
