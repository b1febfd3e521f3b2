/*
 * Every fifth duration value, damages weakened, non-allied living entities within five blocks of
 * the affected entity. Kills are credited as EP to the player recorded as the effect's source.
 * Nearby entities come from an inflated bounding box, which is then trimmed by squared distance.
 * Each living one is tested against health and EP thresholds relative to the affected entity
 * before it is hit.
 */
package io.github.mirarix.btrultima.mob_effect;

import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.effect.template.TensuraMobEffect;
import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;

import io.github.mirarix.btrultima.util.TRUDamageTypes;
import io.github.mirarix.btrultima.util.TRUEventsHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class HeightOfMagicEffect extends TensuraMobEffect {
    public HeightOfMagicEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        Player source = TensuraEffectsCapability.getEffectSource(entity, this);
        // The thresholds compare against the affected entity's EP, not the source player's.
        double ownerEP = TensuraEPCapability.getEP(entity);
        int radius = 5;
        List<Entity> entities = entity.f_19853_.m_6249_(null,
                entity.m_20191_().m_82400_(radius), Entity::m_6084_);
        List<Entity> ret = new ArrayList<>();
        for (Entity nearby : entities) {
            // Comparing squared distance against 25 drops the box corners, keeping only a sphere
            // of radius 5.
            if (nearby.m_20280_(entity) <= (double) (radius * radius)) {
                ret.add(nearby);
            }
        }
        for (Entity nearby : ret) {
            if (nearby instanceof LivingEntity livingEntity) {
                // Either condition is enough. With m_21233_() at 40, m_21223_() below 8 qualifies;
                // with owner EP 1000, EP below 200 qualifies.
                boolean shouldConsume = livingEntity.m_21223_() < livingEntity.m_21233_() * 0.2 || TensuraEPCapability.getEP(livingEntity) < ownerEP * 0.2;
                boolean isAlly = nearby.m_7307_(entity) || nearby instanceof TensuraTamableEntity
                        && ((TensuraTamableEntity) nearby).m_21824_() && ((TensuraTamableEntity) nearby).m_21826_() == entity;
                if (shouldConsume && nearby != TensuraEffectsCapability.getEffectSource(entity, this) && !isAlly) {
                    // Damage is five times the target's m_21233_() value, e.g. 200 for 40.
                    nearby.m_6469_(TRUDamageTypes.RADIUSDAMAGE, livingEntity.m_21233_() * 5);
                }
                // This check runs for every living entity in range, not only those hit on this
                // pass, and is skipped when no source player is recorded.
                if (source != null && livingEntity.m_21223_() <= 0) {
                    TRUEventsHelper.gainEPOnKill(source, livingEntity);
                }
            }
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 5 == 0;
    }
}
