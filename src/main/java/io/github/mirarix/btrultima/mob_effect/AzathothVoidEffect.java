/*
 * On every fifth duration value, consumes weak living entities within 5 blocks of the bearer and
 * credits kills to the effect's source player. A target qualifies when it is below 10% of its max
 * health or has under 1% of the bearer's EP. The bearer, the source and allies are spared, and
 * qualifying targets take damage of five times their max health.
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

public class AzathothVoidEffect extends TensuraMobEffect {
    public AzathothVoidEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    /**
     * Encompasses the user in the void.
     * Anyone in the radius whose health or ep is too low will be consumed.
     *
     * @param entity the entity experiencing the effect.
     * @param amplifier the power of the effect.
     */

    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        Player source = TensuraEffectsCapability.getEffectSource(entity, this);

        // Read once per update; an owner with 50,000 EP makes any target under 500 EP qualify.
        double ownerEP = TensuraEPCapability.getEP(entity);

        int radius = 5;

        List<Entity> entities =  entity.f_19853_.m_6249_(null, entity.m_20191_().m_82400_((double)radius), Entity::m_6084_);
        List<Entity> ret = new ArrayList();

        for(Entity nearby : entities) {
            // Cube query narrowed to a sphere: squared distance at most 25.
            if (nearby.m_20280_(entity) <= (double)(radius * radius)) {
                ret.add(nearby);
            }
        }

        for(Entity nearby : ret) {
            if (nearby instanceof LivingEntity livingEntity) {
                boolean shouldConsume = livingEntity.m_21223_() < livingEntity.m_21233_() * 0.1 || (double) TensuraEPCapability.getEP(livingEntity) < ownerEP * 0.01;
                // Counts as an ally if `m_7307_` with the bearer is true, or if it is a tamable
                // whose `m_21824_` is true and whose `m_21826_` is the bearer.
                boolean isAlly = nearby.m_7307_(entity) || nearby instanceof TensuraTamableEntity && ((TensuraTamableEntity)nearby).m_21824_() && ((TensuraTamableEntity)nearby).m_21826_() == entity;
                // A target below 10% of its health or with less than 1% of the owner's ep is consumed.
                if (shouldConsume && nearby != entity && nearby != TensuraEffectsCapability.getEffectSource(entity, this) && !isAlly) {
                    // Five times max health, so a 40-health target takes 200.
                    nearby.m_6469_(TRUDamageTypes.RADIUSDAMAGE, livingEntity.m_21233_() * 5);
                }
                // Checks every living entity in range at or below zero health, not only those
                // damaged here, and only when a source player exists.
                if (source != null && livingEntity.m_21223_() <= 0) {
                    TRUEventsHelper.gainEPOnKill(source, livingEntity);
                }
            }
        }
    }

    public boolean m_6584_(int duration, int amplifier) {
        // Runs on duration values that are multiples of 5, such as 100, 95 and 90.
        return duration % 5 == 0;
    }
}
