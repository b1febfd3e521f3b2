/*
 * Toggleable extra skill that grants presence, heat and auditory sense effects while it is on.
 * Toggling on plays a sound and applies the three effects for Integer.MAX_VALUE ticks, not
 * ambient, with no particles or icon. Toggling off takes them back, and canTick follows the toggle
 * state.
 */
package io.github.mirarix.btrultima.main.extras;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class Raphael_Perception extends Skill {
    /**
     * Passed as the uuid argument of onToggle by both toggle methods.
     */
    protected static final UUID RPERCEPTION = UUID.fromString("bada5cc2-4526-4f04-9108-81e113492530");

    public Raphael_Perception() {
        super(SkillType.EXTRA);
    }

    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        onToggle(instance, entity, RPERCEPTION, true);
    }

    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        onToggle(instance, entity, RPERCEPTION, false);
    }

    public boolean canTick(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return instance.isToggled();
    }

    /**
     * The two if blocks are exclusive on the on flag, so each call either grants or removes, never
     * both.
     */
    public static void onToggle(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, UUID uuid, boolean on) {
        if (on) {
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 0.5F, 1.0F);
            // 2147483647 ticks is about 1242 days at 20 ticks per second, so the effects last as
            // long as the toggle in practice.
            int infiniteDuration = Integer.MAX_VALUE;
            // Presence sense gets amplifier 1 (level II), while heat and auditory sense use 0. The
            // three false flags mean not ambient, no particles and no icon.
            entity.m_7292_(new MobEffectInstance(TensuraMobEffects.PRESENCE_SENSE.get(), infiniteDuration, 1, false, false, false));
            entity.m_7292_(new MobEffectInstance(TensuraMobEffects.HEAT_SENSE.get(), infiniteDuration, 0, false, false, false));
            entity.m_7292_(new MobEffectInstance(TensuraMobEffects.AUDITORY_SENSE.get(), infiniteDuration, 0, false, false, false));
        }

        if (!on) {
            // Presence Sense is only removed at amplifier 1 or higher, the level this skill grants
            if (entity.m_21023_(TensuraMobEffects.PRESENCE_SENSE.get())) {
                // requireNonNull throws NullPointerException if the lookup yields null despite the
                // check above. For example, amplifier 0 from another source stays, while amplifier
                // 1 is removed.
                int level = ((MobEffectInstance)Objects.requireNonNull(entity.m_21124_(TensuraMobEffects.PRESENCE_SENSE.get()))).m_19564_();
                if (level >= 1) {
                    entity.m_21195_(TensuraMobEffects.PRESENCE_SENSE.get());
                }
            }

            // Heat and auditory sense are removed whatever their amplifier or source, unlike
            // presence sense.
            entity.m_21195_(TensuraMobEffects.HEAT_SENSE.get());
            entity.m_21195_(TensuraMobEffects.AUDITORY_SENSE.get());
        }
    }
}
