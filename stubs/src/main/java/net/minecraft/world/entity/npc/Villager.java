// Stand-in for Minecraft's Villager: known only by its type here.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Villager extends AbstractVillager {
    protected Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }
}
