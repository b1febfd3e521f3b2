// Stand-in for Tensura's HolyFieldEntity: a holy field that keeps majin out and burns the majin inside it.
package com.github.manasmods.tensura.entity.magic.barrier;

import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.util.damage.TensuraDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class HolyFieldEntity extends Entity {
    private int hitCooldown;
    private LivingEntity owner;
    private float radius = 10.0F, damage = 2.0F;
    private int life = 600;

    public HolyFieldEntity(EntityType<? extends HolyFieldEntity> type, Level level) {
        super(type, level);
    }

    public void setOwner(LivingEntity owner) { this.owner = owner; }
    public void setRadius(float radius) { this.radius = radius; }
    public void setDamage(float damage) { this.damage = damage; }
    public void setLife(int life) { this.life = life; }

    public boolean canWalkThrough(Entity entity) {
        return entity == owner || !(entity instanceof LivingEntity living) || !TensuraEPCapability.isMajin(living);
    }

    public void applyEffect(LivingEntity entity) {
        if (entity != owner && TensuraEPCapability.isMajin(entity)) entity.m_6469_(new TensuraDamageSource("tensura.holy_field", owner), damage);
    }

    public void m_8119_() {
        super.m_8119_();
        if (this.f_19853_.m_5776_()) return;
        if (--life <= 0) {
            this.m_146870_();
            return;
        }
        if (hitCooldown-- > 0) return;
        hitCooldown = 20;
        for (LivingEntity entity : this.f_19853_.m_45976_(LivingEntity.class, this.m_20191_().m_82400_(radius))) applyEffect(entity);
    }
}
