/*
 * Entity that remembers which living entity summoned it by storing that entity's UUID. The UUID is
 * saved under the Owner tag and read back on load, so the link survives a save and reload. It
 * keeps no synced data and spawns on clients through the standard add-entity packet.
 */
package io.github.mirarix.btrultima.entity.skill;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEntity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * The bell summoned by the Holy Bell magic at its caster; one per caster, replaced on each cast.
 */
public class HolyBellEntity extends Entity {
    private UUID ownerId;

    public HolyBellEntity(EntityType<? extends HolyBellEntity> type, Level level) {
        super(type, level);
    }

    public HolyBellEntity(ServerLevel level, LivingEntity owner) {
        this(TRUltimaEntity.HOLY_BELL.get(), level);
        // Stores the owner's UUID, not the entity object, so the link can be written to NBT and
        // outlives the owner's loaded instance.
        this.ownerId = owner.m_20148_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag tag) {
        // A tag without Owner leaves ownerId unchanged, which is null for a freshly constructed
        // bell.
        if (tag.m_128403_("Owner")) ownerId = tag.m_128342_("Owner");
    }

    @Override
    protected void m_7380_(@NotNull CompoundTag tag) {
        // A bell made through the EntityType constructor has no owner, and then no Owner entry is
        // written.
        if (ownerId != null) tag.m_128362_("Owner", ownerId);
    }

    @Override
    public @NotNull Packet<?> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }
}
