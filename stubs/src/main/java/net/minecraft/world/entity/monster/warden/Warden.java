// Stand-in for Minecraft's Warden: known only by its type here.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.monster.Monster;

public abstract class Warden extends Monster {
    protected Warden(EntityType<? extends Warden> type, Level level) {
        super(type, level);
    }
}
