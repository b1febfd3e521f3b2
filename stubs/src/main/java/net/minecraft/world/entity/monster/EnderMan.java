// Stand-in for Minecraft's EnderMan: known only by its type here.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class EnderMan extends Monster {
    protected EnderMan(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
    }
}
