// Stand-in for Minecraft's ItemFrame: known only by its type here.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.Entity;

public abstract class ItemFrame extends Entity {
    protected ItemFrame(EntityType<? extends ItemFrame> type, Level level) {
        super(type, level);
    }
}
