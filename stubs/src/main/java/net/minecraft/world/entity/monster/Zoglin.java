// Stand-in for Minecraft's Zoglin: known only by its type here.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Zoglin extends Monster {
    protected Zoglin(EntityType<? extends Zoglin> type, Level level) {
        super(type, level);
    }
}
