// Stand-in for Minecraft's TamableAnimal: an animal with an owner (by UUID), tame and sitting flags.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import java.util.UUID;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private UUID ownerUUID;
    private boolean tame;
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean m_21824_() { return tame; }
    /**
     * Only the field changes; Minecraft also updates the synced data flag and the tame goals.
     */
    public void m_7105_(boolean tame) { this.tame = tame; }
    public boolean m_21827_() { return orderedToSit; }

    @Override
    public UUID m_21805_() { return ownerUUID; }
    public void m_21816_(UUID owner) { this.ownerUUID = owner; }

    public void m_21828_(Player player) {
        m_7105_(true);
        // No taming advancement trigger fires here, unlike Minecraft for server players.
        m_21816_(player.m_20148_());
    }

    @Override
    public LivingEntity m_21826_() {
        if (ownerUUID == null || f_19853_ == null) return null;
        for (Player p : f_19853_.m_6907_()) if (ownerUUID.equals(p.m_20148_())) return p;
        return null;
    }

    public boolean m_21830_(LivingEntity entity) { return entity != null && entity.m_20148_().equals(ownerUUID); }

    @Override
    public boolean m_7307_(Entity other) {
        if (tame) {
            LivingEntity owner = m_21826_();
            if (other == owner) return true;
            if (owner != null) return owner.m_7307_(other);
        }
        return super.m_7307_(other);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) { ownerUUID = tag.m_128342_("Owner"); tame = true; }
        orderedToSit = tag.m_128471_("Sitting");
    }
}
