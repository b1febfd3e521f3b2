/*
 * Every fifth duration value, gives an entity holding the `PHOENIX` skill a burst of buffs. An
 * active instant regeneration acts as a lock: while it lasts, nothing is reapplied. Once its 50
 * ticks end, the next check grants the whole set again.
 */
package io.github.mirarix.btrultima.mob_effect;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class FireAvatarEffect extends MobEffect {
    public FireAvatarEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    /**
     * If the afflicted entity has the Phoenix skill and is not already regenerating,
     * it receives regeneration and other buffs.
     *
     * @param entity the afflicted entity.
     * @param amplifier the power of the effect.
     */
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        if (!SkillUtils.hasSkill(entity, TRUltimaSkills.PHOENIX.get())) {
            return;
        }

        // The 50-tick instant regeneration works as the cooldown, so the 80- and 320-tick buffs
        // get refreshed about every 50 ticks.
        if (entity.m_21023_(TensuraMobEffects.INSTANT_REGENERATION.get())) {
            return;
        }

        // Fixed amplifiers and durations are used regardless of the effect's own amplifier, with
        // all three visibility flags false.
        entity.m_7292_(new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 50, 20, false, false, false));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 320, 1, false, false, false));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 80, 20, false, false, false));
        entity.m_7292_(new MobEffectInstance(TensuraMobEffects.MAGICULE_REGENERATION.get(), 80, 5, false, false, false));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 80, 6, false, false, false));

    }

    public boolean m_6584_(int duration, int amplifier) {
        // Checks on duration values that are multiples of 5, so a renewal can lag the lock's
        // expiry by up to 4 ticks.
        return duration % 5 == 0;
    }
}
