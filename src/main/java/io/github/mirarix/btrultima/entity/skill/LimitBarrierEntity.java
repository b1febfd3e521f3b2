package io.github.mirarix.btrultima.entity.skill;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Invisible barrier kept on its owner while Azathoth is toggled, or while Timeless holds the Height
 * of Magic effect; the handlers move it with the owner and discard it when that ends.
 */
public class LimitBarrierEntity extends Entity {
    /**
     * Set only by the ServerLevel constructor and written to no tag. An instance built any other
     * way has a null owner, so getOwner can return null.
     */
    public Player owner;

    public LimitBarrierEntity(EntityType<? extends LimitBarrierEntity> type, Level level) {
        super(type, level);
    }

    public LimitBarrierEntity(ServerLevel level, Player owner) {
        this(TRUltimaEntity.LIMIT_BARRIER.get(), level);
        this.owner = owner;
        this.m_6034_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
    }

    public Player getOwner() {
        return owner;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag tag) {
    }

    @Override
    protected void m_7380_(@NotNull CompoundTag tag) {
    }

    @Override
    public @NotNull Packet<?> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }
}
