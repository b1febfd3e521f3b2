/*
 * Entity that holds a snapshot of a mob's save data. The snapshot is taken by setOriginalMobData,
 * saved under OriginalMob, and restored on load, so it persists across save and reload for whoever
 * rebuilds the mob. The soul spawns centred on a block and uses the standard add-entity packet for
 * clients.
 */
package io.github.mirarix.btrultima.entity.skill;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * The soul a dead mob subordinate leaves behind. It keeps the mob's full save data, id included,
 * so the mob can be rebuilt from it when the soul is revived.
 */
public class TarnishedSoulEntity extends Entity {
    private CompoundTag originalMobData;

    public TarnishedSoulEntity(EntityType<? extends TarnishedSoulEntity> type, Level level) {
        super(type, level);
    }

    public TarnishedSoulEntity(Level level, BlockPos pos) {
        this(TRUltimaEntity.TARNISHED_SOUL.get(), level);
        // Centres the soul on the block by adding 0.5 to x and z, while y stays at the block's
        // base. For example, block (10, 64, -3) gives (10.5, 64, -2.5).
        this.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }

    public void setOriginalMobData(LivingEntity entity) {
        CompoundTag tag = new CompoundTag();
        // The snapshot is taken once, at this call. Later changes to the mob are not reflected
        // unless this method is called again.
        entity.m_20223_(tag);
        this.originalMobData = tag;
    }

    public boolean hasOriginalMobData() {
        // An empty tag counts the same as no tag, so a snapshot that wrote nothing reports false.
        return originalMobData != null && !originalMobData.m_128456_();
    }

    public CompoundTag getOriginalMobData() {
        // Returns the stored tag itself, which can be null before any snapshot or load.
        return originalMobData;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag tag) {
        // Without an OriginalMob entry the field keeps its previous value, and hasOriginalMobData
        // then reports false for a fresh soul.
        if (tag.m_128441_("OriginalMob")) originalMobData = tag.m_128469_("OriginalMob");
    }

    @Override
    protected void m_7380_(@NotNull CompoundTag tag) {
        // Nothing is written until a snapshot exists, so a soul saved without one loads back with
        // no data.
        if (originalMobData != null) tag.m_128365_("OriginalMob", originalMobData);
    }

    @Override
    public @NotNull Packet<?> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }
}
