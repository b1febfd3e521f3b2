/*
 * Heals through a two-mode spiritual spell. Mode 1 gives a short instant-regeneration effect to
 * the entity being aimed at within range 5, or to the caster if there is none. Mode 2 gives a
 * longer one to the caster and to each nearby entity the filter accepts. The icon, cast value,
 * cost, mode cycling and mode names are fixed overrides that the Magic parent queries. onPressed
 * does the work, then adds a mastery point, sets a cooldown and plays a sound.
 */
package io.github.mirarix.btrultima.main.magic.holy;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.magic.Magic;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class HealingMagic extends Magic {
    public HealingMagic() {
        super(MagicType.SPIRITUAL);
    }

    public ResourceLocation getSkillIcon() { return new ResourceLocation("btrultima", "textures/skill/magic/healing.png"); }

    /**
     * Fixed cast value of 10, whatever the caster or mastery.
     */
    public int defaultCast() {
        return 10;
    }

    /**
     * Flat cost of 500 magicules per cast; entity and instance are ignored, so mastery does not
     * lower it.
     */
    public double magiculeCost(LivingEntity entity, ManasSkillInstance instance){ return 500; }

    public int modes() {
        return 2;
    }
    /**
     * Cycles between the two modes: forward goes 1 to 2 and 2 to 1, and reverse does the same, so
     * with only two modes both directions flip. An out-of-range mode such as 3 goes to 4 forward
     * and to 2 in reverse.
     */
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        return reverse ? instance.getMode() == 1 ? 2 : instance.getMode() - 1 : instance.getMode() == 2 ? 1 : instance.getMode() + 1;
    }

    /**
     * Modes 1 and 2 map to translation keys; any other number takes the default branch.
     */
    public @NotNull Component getModeName(final int mode) {
        MutableComponent component;
        switch (mode) {
            case 1 -> component = Component.m_237115_("btrultima.skill.mode.healing.recovery");
            case 2 -> component = Component.m_237115_("btrultima.skill.mode.healing.area");
            default -> component = Component.m_237119_();
        }
        return component;
    }
    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity) {
        Level level = entity.m_9236_();

        // The two mode checks are separate ifs and nothing here changes the mode, so at most one
        // branch runs, and a mode other than 1 or 2 does nothing.
        if (instance.getMode() == 1) {
            entity.m_21011_(InteractionHand.MAIN_HAND, true);

            // Looks for a living entity the caster is aiming at, with range 5; null means nothing
            // was found, and the caster heals itself instead.
            LivingEntity target = SkillHelper.getTargetingEntity(entity, 5, false);

            if (target != null) {
                TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123749_, 2.0);
                // Lasts 60 ticks, or 3 seconds at 20 ticks per second, with amplifier 1; all three
                // boolean flags are false.
                MobEffectInstance effect = new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 60, 1, false, false, false);
                target.m_7292_(effect);
            } else {
                TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123749_, 2.0);
                MobEffectInstance effect = new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 60, 1, false, false, false);
                entity.m_7292_(effect);
            }

            addMasteryPoint(instance, entity);
            // Mastery halves the cooldown from 10 to 5; it is checked after this cast's point is
            // added.
            instance.setCoolDown(instance.isMastered(entity) ? 5 : 10);
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5f, 1.0f);
        }

        if (instance.getMode() == 2) {
            entity.m_21011_(InteractionHand.MAIN_HAND, true);

            // Passed to the box call below to size the search region around the caster.
            double areaSize = 20;

            // Collects living entities in that region that pass the filter; the e != entity test
            // keeps the caster out, and it is healed separately below.
            List<LivingEntity> nearbyEntities = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(areaSize), e ->
                    e.m_6084_() && e != entity && e.m_7307_(entity)
            );
            for (LivingEntity e : nearbyEntities) {
                if (e != entity) {

                    TensuraParticleHelper.addServerParticlesAroundSelf(e, ParticleTypes.f_123749_, 2.0);
                    // Area healing lasts 200 ticks, over three times the 60 of mode 1, at the same
                    // amplifier 1.
                    MobEffectInstance effect = new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 200, 1, false, false, false);
                    e.m_7292_(effect);
                }

            }

            // The caster is healed once, after the loop, because the filter left it out of the
            // list.
            TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123749_, 2.0);
            MobEffectInstance effect = new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 200, 1, false, false, false);
            entity.m_7292_(effect);

            addMasteryPoint(instance, entity);
            // Area cooldown is twice the single-target one: 20, or 10 once mastered.
            instance.setCoolDown(instance.isMastered(entity) ? 10 : 20);
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5f, 1.0f);
        }
    }
}
