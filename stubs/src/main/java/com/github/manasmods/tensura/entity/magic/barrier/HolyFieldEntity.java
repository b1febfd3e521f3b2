// Stand-in for Tensura's HolyFieldEntity: a holy field that keeps majin out and burns the majin inside it.
package com.github.manasmods.tensura.entity.magic.barrier;

import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.util.damage.TensuraDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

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
        AABB area = this.m_20191_().m_82400_(radius);
        for (Entity entity : this.f_19853_.m_6249_(this, area, e -> !canWalkThrough(e))) keepOut(entity, area);
        if (hitCooldown-- > 0) return;
        hitCooldown = 20;
        for (LivingEntity entity : this.f_19853_.m_45976_(LivingEntity.class, area)) applyEffect(entity);
    }

    /** An entity that came into the field since its last tick is stopped where its path met the field's edge. */
    private void keepOut(Entity entity, AABB area) {
        double w = entity.m_20205_() / 2;
        // where its feet may not go: the field grown by the entity's own size
        double[] min = {area.f_82288_ - w, area.f_82289_ - entity.m_20206_(), area.f_82290_ - w}, max = {area.f_82291_ + w, area.f_82292_, area.f_82293_ + w};
        double[] from = {entity.f_19854_, entity.f_19855_, entity.f_19856_}, to = {entity.m_20185_(), entity.m_20186_(), entity.m_20189_()};
        double t = -1;
        for (int i = 0; i < 3; i++) {
            if (from[i] <= min[i]) t = Math.max(t, (min[i] - from[i]) / (to[i] - from[i]));
            else if (from[i] >= max[i]) t = Math.max(t, (max[i] - from[i]) / (to[i] - from[i]));
        }
        if (t < 0) return;
        entity.m_6034_(from[0] + t * (to[0] - from[0]), from[1] + t * (to[1] - from[1]), from[2] + t * (to[2] - from[2]));
        entity.m_20256_(Vec3.f_82478_);
    }
}
