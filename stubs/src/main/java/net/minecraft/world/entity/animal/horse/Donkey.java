// Stand-in for Minecraft's Donkey: known only by its type here.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Donkey extends AbstractHorse {
    protected Donkey(EntityType<? extends Donkey> type, Level level) {
        super(type, level);
    }
}
