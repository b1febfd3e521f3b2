// Stand-in for Minecraft's AbstractHorse: a rideable animal that a player can tame.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import java.util.UUID;

public abstract class AbstractHorse extends Animal {
    private boolean tamed;
    private UUID ownerUUID;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    public void m_30651_(boolean tamed) { this.tamed = tamed; }
    public void m_30586_(UUID owner) { this.ownerUUID = owner; }

    /**
     * Unlike the game, there is no tame-animal advancement trigger and no taming event broadcast.
     */
    public boolean m_30637_(Player player) {
        m_30586_(player.m_20148_());
        m_30651_(true);
        return true;
    }
}
