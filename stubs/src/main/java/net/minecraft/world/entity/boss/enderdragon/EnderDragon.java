// Stand-in for Minecraft's EnderDragon: known only by its type here.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.Mob;

public abstract class EnderDragon extends Mob {
    protected EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
    }
}
