// Stand-in for Tensura's TensuraProjectile: a magic projectile that flies straight until it hits a block (unless it has no physics) or hurts the first living entity it touches, or expires.
package com.github.manasmods.tensura.entity.magic;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public class TensuraProjectile extends Projectile {
    public enum PositionDirection { LEFT, MIDDLE, RIGHT }

    protected ManasSkillInstance skill;
    protected float damage, speed = 1.0F, size = 1.0F, knockForce, effectRange;
    protected double mpCost, apCost;
    protected int life = 200, burnTicks;

    public TensuraProjectile(EntityType<? extends TensuraProjectile> type, Level level) {
        super(type, level);
    }

    public ManasSkillInstance getSkill() { return skill; }
    public void setSkill(ManasSkillInstance skill) { this.skill = skill; }
    public void setDamage(float damage) { this.damage = damage; }
    public void setSpeed(float speed) { this.speed = speed; }
    public float getSize() { return size; }
    public void setSize(float size) { this.size = size; }
    public double getMpCost() { return mpCost; }
    public void setMpCost(double mpCost) { this.mpCost = mpCost; }
    public void setApCost(double apCost) { this.apCost = apCost; }
    public void setLife(int life) { this.life = life; }
    public void setBurnTicks(int burnTicks) { this.burnTicks = burnTicks; }
    public void setKnockForce(float knockForce) { this.knockForce = knockForce; }
    public void setEffectRange(float effectRange) { this.effectRange = effectRange; }

    public void setPosAndShoot(LivingEntity shooter) {
        this.m_5602_(shooter);
        this.m_6034_(shooter.m_20185_(), shooter.m_20186_() + shooter.m_20192_() - 0.1, shooter.m_20189_());
        shootFromRot(shooter.m_20154_());
    }

    public void shootFromRot(Vec3 direction) {
        this.m_20256_(direction.m_82541_().m_82490_(speed));
    }

    public void setPosDirection(LivingEntity shooter, PositionDirection direction) {
        if (direction == PositionDirection.MIDDLE) return;
        Vec3 look = shooter.m_20154_();
        Vec3 side = new Vec3(-look.f_82481_, 0.0, look.f_82479_).m_82541_().m_82490_(direction == PositionDirection.LEFT ? 1.0 : -1.0);
        this.m_146884_(this.m_20182_().m_82549_(side));
    }

    public void m_8119_() {
        super.m_8119_();
        if (this.f_19853_.m_5776_()) return;
        if (--life <= 0) {
            this.m_146870_();
            return;
        }
        Vec3 to = this.m_20182_().m_82549_(this.m_20184_());
        BlockHitResult block = this.f_19853_.m_45547_(new ClipContext(this.m_20182_(), to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (block.m_6662_() != HitResult.Type.MISS && !this.f_19794_) {
            if (impact(block)) return;
        } else {
            this.m_146884_(to);
        }
        for (LivingEntity target : this.f_19853_.m_45976_(LivingEntity.class, this.m_20191_().m_82400_(size / 2.0))) {
            if (target != this.m_37282_() && target.m_6084_() && impact(new EntityHitResult(target))) return;
        }
    }

    /** Forge's ProjectileImpactEvent before the hit; unless it is cancelled the projectile hits (an entity is hurt) and is gone. */
    private boolean impact(HitResult hit) {
        if (MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit))) return false;
        if (hit instanceof EntityHitResult entityHit) this.m_5790_(entityHit);
        this.m_146870_();
        return true;
    }

    protected void m_5790_(EntityHitResult hit) {
        if (!(hit.m_82443_() instanceof LivingEntity target)) return;
        TensuraDamageSource source = new TensuraDamageSource("tensura.magic", this.m_37282_());
        target.m_6469_(DamageSourceHelper.addSkillAndCost(source, mpCost, skill), damage);
        if (burnTicks > 0) target.m_7311_(burnTicks);
        if (knockForce > 0) target.m_20256_(target.m_20184_().m_82549_(this.m_20184_().m_82541_().m_82490_(knockForce)));
    }
}
