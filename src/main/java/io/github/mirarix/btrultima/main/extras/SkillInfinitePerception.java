/*
 * Toggleable skill that grants three sensing effects for as long as it stays on. Turning it on
 * applies PRESENCE_SENSE at amplifier 1, and HEAT_SENSE and AUDITORY_SENSE at amplifier 0. Each
 * has an Integer.MAX_VALUE duration and all three display flags false. Turning it off removes
 * them.
 */
package io.github.mirarix.btrultima.main.extras;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;

import java.util.Objects;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class SkillInfinitePerception extends Skill {
    public SkillInfinitePerception() {
        super(SkillType.EXTRA);
    }

    @Override
    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    @Override
    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        onToggle(entity, true);
    }

    @Override
    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        onToggle(entity, false);
    }

    @Override
    public boolean canTick(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return instance.isToggled();
    }

    public static void onToggle(@NotNull LivingEntity entity, boolean on) {
        if (on) {
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 0.5F, 1.0F);

            // The largest int duration keeps the effects running until the toggle-off branch
            // removes them, instead of letting them expire.
            int infiniteDuration = Integer.MAX_VALUE;

            entity.m_7292_(new MobEffectInstance(TensuraMobEffects.PRESENCE_SENSE.get(), infiniteDuration, 1, false, false, false));
            entity.m_7292_(new MobEffectInstance(TensuraMobEffects.HEAT_SENSE.get(), infiniteDuration, 0, false, false, false));
            entity.m_7292_(new MobEffectInstance(TensuraMobEffects.AUDITORY_SENSE.get(), infiniteDuration, 0, false, false, false));
        }

        if (!on) {
            if (entity.m_21023_(TensuraMobEffects.PRESENCE_SENSE.get())) {
                int level = Objects.requireNonNull(entity.m_21124_(TensuraMobEffects.PRESENCE_SENSE.get())).m_19564_();
                // PRESENCE_SENSE is removed only at amplifier 1 or higher, like the one granted
                // above; an instance at level 0 is left in place.
                if (level >= 1) {
                    entity.m_21195_(TensuraMobEffects.PRESENCE_SENSE.get());
                }
            }

            // Unlike PRESENCE_SENSE, these two effects are removed without any check of their
            // level.
            entity.m_21195_(TensuraMobEffects.HEAT_SENSE.get());
            entity.m_21195_(TensuraMobEffects.AUDITORY_SENSE.get());
        }
    }
}
