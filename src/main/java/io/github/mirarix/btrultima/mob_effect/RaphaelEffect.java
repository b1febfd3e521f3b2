/*
 * Strikes weakened, non-allied living entities within 30 blocks of the affected entity. It uses
 * the same selection as HeightOfMagicEffect but with a wider radius, 10% thresholds and no EP
 * credit for kills. Candidates come from an inflated bounding box trimmed by squared distance.
 * Each one is tested against health and EP limits before it takes damage.
 */
package io.github.mirarix.btrultima.mob_effect;

import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.effect.template.TensuraMobEffect;
import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;

import io.github.mirarix.btrultima.util.TRUDamageTypes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class RaphaelEffect extends TensuraMobEffect {
    public RaphaelEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        TensuraEffectsCapability.getEffectSource(entity, this);
        // The thresholds are relative to the affected entity's own EP.
        double ownerEP = TensuraEPCapability.getEP(entity);
        int radius = 30;
        List<Entity> entities = entity.f_19853_.m_6249_((Entity)null, entity.m_20191_().m_82400_(radius), Entity::m_6084_);
        List<Entity> ret = new ArrayList<>();
        for (Entity nearby : entities) {
            // The radius squared is 900, so entities in the box corners beyond 30 blocks are
            // dropped.
            if (nearby.m_20280_(entity) <= (double)(radius * radius)) {
                ret.add(nearby);
            }
        }

        // Strike weakened non-allies within the radius
        for (Entity nearby : ret) {
            if (nearby instanceof LivingEntity livingEntity) {
                // With m_21233_() at 100, m_21223_() under 10 qualifies; with owner EP 5000, EP
                // under 500 qualifies.
                boolean shouldConsume = livingEntity.m_21223_() < livingEntity.m_21233_() * 0.1 || TensuraEPCapability.getEP(livingEntity) < ownerEP * 0.1;
                boolean isAlly = nearby.m_7307_(entity) || nearby instanceof TensuraTamableEntity && ((TensuraTamableEntity)nearby).m_21824_() && ((TensuraTamableEntity)nearby).m_21826_() == entity;
                // The effect's source is excluded separately from allies. Tamed entities whose
                // m_21826_ is the affected entity also count as allies and are spared.
                if (shouldConsume && nearby != TensuraEffectsCapability.getEffectSource(entity, this) && !isAlly) {
                    nearby.m_6469_(TRUDamageTypes.RADIUSDAMAGE, livingEntity.m_21233_() * 5);
                }
            }
        }
    }

    public boolean m_6584_(int duration, int amplifier) {
        return duration % 5 == 0;
    }

}
