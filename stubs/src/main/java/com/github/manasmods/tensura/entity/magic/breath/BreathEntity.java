// Stand-in for Tensura's BreathEntity: a short-lived breath held in front of its owner that hurts living entities along its parts.
package com.github.manasmods.tensura.entity.magic.breath;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSource;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class BreathEntity extends Projectile {
    private int hitCooldown;
    public final List<BreathPart> parts = new ArrayList<>();
    protected ManasSkillInstance skill;
    protected float damage, range = 5.0F;
    protected double mpCost;
    protected int life = 5;

    public BreathEntity(EntityType<? extends BreathEntity> type, Level level) {
        super(type, level);
    }

    public ManasSkillInstance getSkill() { return skill; }
    public void setSkill(ManasSkillInstance skill) { this.skill = skill; }
    public void setDamage(float damage) { this.damage = damage; }
    public double getMpCost() { return mpCost; }
    public void setMpCost(double mpCost) { this.mpCost = mpCost; }
    public void setLife(int life) { this.life = life; }
    public void setRange(float range) { this.range = range; }

    public void spawnParticle() {
    }

    public void m_8119_() {
        super.m_8119_();
        if (this.f_19853_.m_5776_()) return;
        if (--life <= 0 || !(this.m_37282_() instanceof LivingEntity owner) || !owner.m_6084_()) {
            this.m_146870_();
            return;
        }
        Vec3 look = owner.m_20154_().m_82541_();
        this.m_6034_(owner.m_20185_(), owner.m_20186_() + owner.m_20192_() - 0.2, owner.m_20189_());
        updateParts(look);
        spawnParticle();
        if (hitCooldown-- > 0) return;
        hitCooldown = 10;
        for (BreathPart part : parts) {
            for (Entity target : this.f_19853_.m_45976_(Entity.class, part.m_20191_().m_82400_(1.0))) {
                if (target != owner && target != this && target.m_6084_()) this.m_5790_(new EntityHitResult(target));
            }
        }
    }

    private void updateParts(Vec3 look) {
        int count = Math.max(1, (int) range);
        while (parts.size() < count) parts.add(new BreathPart(this));
        while (parts.size() > count) parts.remove(parts.size() - 1);
        for (int i = 0; i < count; i++) parts.get(i).m_146884_(this.m_20182_().m_82549_(look.m_82490_(i + 1)));
    }

    protected void m_5790_(EntityHitResult hit) {
        if (hit.m_82443_() instanceof LivingEntity target) {
            target.m_6469_(DamageSourceHelper.addSkillAndCost(new TensuraDamageSource("tensura.breath", this.m_37282_()), mpCost, skill), damage);
        }
    }

    protected static BreathEntity lasting(EntityType<?> type, LivingEntity owner) {
        for (BreathEntity breath : owner.m_9236_().m_45976_(BreathEntity.class, owner.m_20191_().m_82400_(3.0))) {
            if (breath.m_6095_() == type && breath.m_37282_() == owner) return breath;
        }
        Entity created = type.m_20615_(owner.m_9236_());
        if (!(created instanceof BreathEntity breath)) return null;
        breath.m_5602_(owner);
        breath.m_6034_(owner.m_20185_(), owner.m_20186_() + owner.m_20192_() - 0.2, owner.m_20189_());
        owner.m_9236_().m_7967_(breath);
        return breath;
    }

    public static void spawnBreathEntity(EntityType<?> type, LivingEntity owner, ManasSkillInstance instance, float damage, double mpCost) {
        BreathEntity breath = lasting(type, owner);
        if (breath == null) return;
        breath.setSkill(instance);
        breath.setDamage(damage);
        breath.setMpCost(mpCost);
        breath.setLife(5);
    }

    public static void spawnPredationMist(EntityType<?> type, LivingEntity owner, ManasSkillInstance instance, double mpCost, float range, int blockMode, boolean consumeProjectile) {
        BreathEntity breath = lasting(type, owner);
        if (!(breath instanceof PredatorMistProjectile mist)) return;
        mist.setSkill(instance);
        mist.setMpCost(mpCost);
        mist.setRange(range);
        mist.setBlockMode(blockMode);
        mist.setConsumeProjectile(consumeProjectile);
        mist.setLife(5);
    }
}
