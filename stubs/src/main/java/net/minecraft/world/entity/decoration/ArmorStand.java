// Stand-in for Minecraft's ArmorStand: known only by its type here.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.LivingEntity;

public abstract class ArmorStand extends LivingEntity {
    protected ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
        super(type, level);
    }
}
