// Stand-in for Tensura's BeamProjectile: a held beam from its owner's eyes that hurts living entities along its line.
package com.github.manasmods.tensura.entity.magic.beam;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BeamProjectile extends Projectile {
    private int hitCooldown;
    private ManasSkillInstance skill;
    private float damage, size = 0.5F, range = 32.0F;
    private double mpCost;
    private int life = 5;

    public BeamProjectile(EntityType<? extends BeamProjectile> type, Level level) {
        super(type, level);
    }

    public void m_8119_() {
        super.m_8119_();
        if (--life <= 0 || !(this.m_37282_() instanceof LivingEntity owner) || !owner.m_6084_()) {
            this.m_146870_();
            return;
        }
        this.m_6034_(owner.m_20185_(), owner.m_20186_() + owner.m_20192_() - 0.2, owner.m_20189_());
        if (this.f_19853_.m_5776_() || hitCooldown-- > 0) return;
        hitCooldown = 10;
        Vec3 look = owner.m_20154_().m_82541_();
        for (int i = 1; i <= (int) range; i++) {
            Vec3 point = this.m_20182_().m_82549_(look.m_82490_(i));
            for (LivingEntity target : this.f_19853_.m_45976_(LivingEntity.class, AABB.m_165882_(point, size * 2.0, size * 2.0, size * 2.0))) {
                if (target != owner && target.m_6084_()) {
                    target.m_6469_(DamageSourceHelper.addSkillAndCost(new TensuraDamageSource("tensura.beam", owner), mpCost, skill), damage);
                }
            }
        }
    }

    public static void spawnLastingBeam(EntityType<?> type, float damage, float size, LivingEntity owner, ManasSkillInstance instance, double mpCost, double apCost, int heldTicks) {
        BeamProjectile beam = null;
        for (BeamProjectile existing : owner.m_9236_().m_45976_(BeamProjectile.class, owner.m_20191_().m_82400_(3.0))) {
            if (existing.m_6095_() == type && existing.m_37282_() == owner) beam = existing;
        }
        if (beam == null) {
            Entity created = type.m_20615_(owner.m_9236_());
            if (!(created instanceof BeamProjectile fresh)) return;
            beam = fresh;
            beam.m_5602_(owner);
            beam.m_6034_(owner.m_20185_(), owner.m_20186_() + owner.m_20192_() - 0.2, owner.m_20189_());
            owner.m_9236_().m_7967_(beam);
        }
        beam.skill = instance;
        beam.damage = damage;
        beam.size = size;
        beam.mpCost = mpCost;
        beam.life = 5;
    }
}
