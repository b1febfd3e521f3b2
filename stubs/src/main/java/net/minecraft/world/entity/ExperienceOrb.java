// Stand-in for Minecraft's ExperienceOrb: known only by its type here.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Abstract here, so it cannot be created; Minecraft's ExperienceOrb is concrete.
 */
public abstract class ExperienceOrb extends Entity {
    protected ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }
}
