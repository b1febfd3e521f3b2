// Stand-in for Tensura's LightningBolt: a bolt that strikes once, hurting living entities within its radius, then vanishes.
package com.github.manasmods.tensura.entity.magic.lightning;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSource;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private LivingEntity owner;
    private ServerPlayer cause;
    private ManasSkillInstance skill;
    private double mpCost;
    private float damage, radius = 3.0F;
    private int additionalVisual, life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public LightningBolt(Level level, LivingEntity owner) {
        this(TensuraEntityTypes.LIGHTNING_BOLT.get(), level);
        this.owner = owner;
    }

    public void m_20879_(ServerPlayer cause) { this.cause = cause; }
    public void setSkill(ManasSkillInstance skill) { this.skill = skill; }
    public void setMpCost(double mpCost) { this.mpCost = mpCost; }
    public void setTensuraDamage(float damage) { this.damage = damage; }
    public void setRadius(float radius) { this.radius = radius; }
    public void setAdditionalVisual(int additionalVisual) { this.additionalVisual = additionalVisual; }

    public void m_8119_() {
        super.m_8119_();
        if (this.f_19853_.m_5776_()) return;
        if (life == 2) strike();
        if (--life <= 0) this.m_146870_();
    }

    private void strike() {
        Entity attacker = owner != null ? owner : cause;
        for (LivingEntity target : this.f_19853_.m_45976_(LivingEntity.class, this.m_20191_().m_82400_(radius))) {
            if (target == attacker || !target.m_6084_()) continue;
            target.m_6469_(DamageSourceHelper.addSkillAndCost(new TensuraDamageSource("tensura.lightning", attacker), mpCost, skill), damage);
        }
    }
}
