// Stand-in for Minecraft's Fox: known only by its type here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Fox extends Animal {
    protected Fox(EntityType<? extends Fox> type, Level level) {
        super(type, level);
    }
}
