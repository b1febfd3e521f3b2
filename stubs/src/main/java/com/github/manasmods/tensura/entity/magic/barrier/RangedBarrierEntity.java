// Stand-in for Tensura's RangedBarrierEntity: a barrier with its own health that attacks wear down or break at once.
package com.github.manasmods.tensura.entity.magic.barrier;

import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RangedBarrierEntity extends Entity {
    private LivingEntity owner;
    private float health = 100.0F;

    public RangedBarrierEntity(EntityType<? extends RangedBarrierEntity> type, Level level) {
        super(type, level);
    }

    public void setOwner(LivingEntity owner) { this.owner = owner; }
    public void setHealth(float health) { this.health = health; }

    public static boolean shouldInstaBreak(LivingEntity attacker, Entity target) {
        if (attacker instanceof Player player && player.m_7500_()) return true;
        return target instanceof RangedBarrierEntity barrier && barrier.owner != null
                && TensuraEPCapability.getEP(attacker) >= TensuraEPCapability.getEP(barrier.owner) * 10.0;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (this.f_19853_.m_5776_()) return false;
        if (source.m_7639_() instanceof LivingEntity attacker && shouldInstaBreak(attacker, this)) health = 0;
        else health -= amount;
        if (health <= 0) this.m_146870_();
        return true;
    }
}
