/*
 * Adjusts several SkillUtils results, either before or after the original methods run, depending
 * on which TRUltima skills, races or effects an entity has. Learn and mastery point results get
 * flat additions, and magicule and aura gains get multiplied. The boolean checks for resistance
 * reduction, dodge and crit negation, instant warp, flight, non-interactive mode and
 * sound-detection blocking are only ever forced to true, never to false. Three kinds of test are
 * mixed: hasSkill, isSkillToggled and isSkillInSlot, so whether a skill counts depends on the hook
 * and on how the entity holds it. Each hook stands alone and shares no state with the others.
 */
package io.github.mirarix.btrultima.mixin;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.battlewill.Battewill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import io.github.mirarix.btrultima.main.races.slime.SerpentSlimeRace;
import io.github.mirarix.btrultima.main.races.slime.SerpentZinniaRace;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SkillUtils.class)
public abstract class SkillUtilsMixin {
    /**
     * Receives the original result followed by the target's arguments, and the additions stack;
     * for example, an original 5 with TIMELESS and INVESTIGATOR gives 5 + 13 + 10 = 28.
     */
    @ModifyReturnValue(method = "getEarningLearnPoint", at = @At(value = "RETURN"), remap = false)
    private static int btrultima$modifyEarningLearnPoint(int original, ManasSkillInstance instance, LivingEntity entity, boolean isMode) {
        int point = original;

        if (SkillUtils.hasSkill(entity, TRUltimaSkills.TIMELESS.get())) {
            point += 13;
        }

        if (SkillUtils.hasSkill(entity, TRUltimaSkills.TIME_LETTER.get())) {
            point += 10;
        }

        if (SkillUtils.hasSkill(entity, TRUltimaSkills.INVESTIGATOR.get())) {
            point += 10;
        }

        // DETERMINATION adds only when the skill being learned is a Battewill, judged from the
        // instance rather than the entity.
        if (SkillUtils.hasSkill(entity, TRUltimaSkills.DETERMINATION.get()) && instance.getSkill() instanceof Battewill) {
            point += 9;
        }

        if (SkillUtils.hasSkill(entity, TRUltimaSkills.PHOENIX.get())) {
            point += 5;
        }

        // RAPHAEL is checked last and returns a flat 100, discarding the original and every
        // addition above, so even an original 5 with all bonuses yields 100.
        if (SkillUtils.hasSkill(entity, TRUltimaSkills.RAPHAEL.get())) {
            return 100;
        }

        return point;
    }

    /**
     * Unlike the learn-point hook, RAPHAEL here is a +75 addition that stacks with the rest; for
     * example, an original 10 with RAPHAEL and TIME_LETTER gives 10 + 75 + 5 = 90.
     */
    @ModifyReturnValue(method = "getBonusMasteryPoint", at = @At(value = "RETURN"), remap = false)
    private static int btrultima$modifyMasteryLearnPoint(int original, ManasSkillInstance instance, LivingEntity entity, int originalPoint) {
        int point = original;

        if (SkillUtils.hasSkill(entity, TRUltimaSkills.RAPHAEL.get())) {
            point += 75;
        }

        if (SkillUtils.hasSkill(entity, TRUltimaSkills.TIME_LETTER.get())) {
            point += 5;
        }

        if (SkillUtils.hasSkill(entity, TRUltimaSkills.TIMELESS.get())) {
            point += 9;
        }

        if (SkillUtils.hasSkill(entity, TRUltimaSkills.INVESTIGATOR.get())) {
            point += 10;
        }

        // Again this adds only for Battewill skill instances.
        if (SkillUtils.hasSkill(entity, TRUltimaSkills.DETERMINATION.get()) && instance.getSkill() instanceof Battewill) {
            point += 9;
        }

        if (SkillUtils.hasSkill(entity, TRUltimaSkills.PHOENIX.get())) {
            point += 5;
        }

        return point;
    }

    /**
     * Scales the gain multiplicatively in double and narrows back to float at the end; for
     * example, an original 10 for a player with RAPHAEL and TRUE_DEMON_LORD gives about 10 × 0.6 ×
     * 1.25 = 7.5.
     */
    @ModifyReturnValue(method = "getMagiculeGain", at = @At(value = "RETURN"), remap = false)
    private static float btrultima$modifyMagiculeGain(float original, Player player, boolean majin) {
        double bonus = original;

        // Because every step multiplies, the order of these branches does not change the result
        // beyond rounding.
        if (SkillUtils.hasSkill(player, TRUltimaSkills.RAPHAEL.get())) {
            bonus *= 0.6f;
        }

        if (SkillUtils.hasSkill(player, TRUltimaSkills.TIME_LETTER.get())) {
            bonus *= 0.75d;
        }

        if (SkillUtils.hasSkill(player, TRUltimaSkills.TIMELESS.get())) {
            bonus *= 1d;
        }

        if (SkillUtils.hasSkill(player, TRUltimaSkills.TRUE_HERO.get())) {
            bonus *= 1d;
        }

        // This factor depends on the FIREAVATAR effect, tested with m_21023_, rather than on a
        // skill.
        if (player.m_21023_(TRUltimaEffect.FIREAVATAR.get())) {
            bonus *= 1d;
        }

        if (SkillUtils.hasSkill(player, TRUltimaSkills.TRUE_DEMON_LORD.get())) {
            bonus *= 1.25d;
        }

        return (float) bonus;
    }

    /**
     * Uses the same scheme as the magicule hook with different factors; for example, an original
     * 10 with TRUE_HERO and DETERMINATION gives 10 × 1.25 × 1.5 = 18.75.
     */
    @ModifyReturnValue(method = "getAuraGain", at = @At(value = "RETURN"), remap = false)
    private static float btrultima$modifyAuraGain(float original, Player player, boolean majin) {
        double bonus = original;

        if (SkillUtils.hasSkill(player, TRUltimaSkills.RAPHAEL.get())) {
            bonus *= 0.6f;
        }

        if (SkillUtils.hasSkill(player, TRUltimaSkills.TIME_LETTER.get())) {
            bonus *= 0.75d;
        }

        if (SkillUtils.hasSkill(player, TRUltimaSkills.TIMELESS.get())) {
            bonus *= 1d;
        }

        if (SkillUtils.hasSkill(player, TRUltimaSkills.TRUE_DEMON_LORD.get())) {
            bonus *= 1d;
        }

        if (player.m_21023_(TRUltimaEffect.FIREAVATAR.get())) {
            bonus *= 1d;
        }

        if (SkillUtils.hasSkill(player, TRUltimaSkills.TRUE_HERO.get())) {
            bonus *= 1.25d;
        }

        // DETERMINATION applies here to any player who has it, with none of the Battewill
        // condition used in the point hooks.
        if (SkillUtils.hasSkill(player, TRUltimaSkills.DETERMINATION.get())) {
            bonus *= 1.5d;
        }

        return (float) bonus;
    }

    /**
     * Injected at RETURN, so the original has already decided; a toggled RAPHAEL or other listed
     * skill turns false into true, and true results stay true.
     */
    @Inject(method = "reducingResistances", at = @At("RETURN"), cancellable = true, remap = false)
    private static void reducingResistances(LivingEntity living, CallbackInfoReturnable<Boolean> cir) {
        if (
                SkillUtils.isSkillToggled(living, TRUltimaSkills.RAPHAEL.get()) || SkillUtils.isSkillToggled(living, TRUltimaSkills.SEEKER.get())
                        || SkillUtils.isSkillToggled(living, TRUltimaSkills.CHAOSRULER.get()) || SkillUtils.isSkillToggled(living, TRUltimaSkills.XISHEN.get())
                        || SkillUtils.isSkillToggled(living, TRUltimaSkills.AZAZEL.get()) || SkillUtils.isSkillToggled(living, TRUltimaSkills.ANALYST.get())
                        || SkillUtils.isSkillToggled(living, TRUltimaSkills.AZRAEL.get()) || SkillUtils.isSkillToggled(living, TRUltimaSkills.YAOYOROZU.get())
                        || SkillUtils.isSkillToggled(living, TRUltimaSkills.PHOENIX.get())) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Runs at HEAD and tests the attacker behind the damage source, not the entity being hit; a
     * match returns true without running the original check.
     */
    @Inject(method = "canNegateDodge", at = @At(value = "HEAD"), cancellable = true, remap = false)
    private static void canNegateDodge(LivingEntity entity, DamageSource source, CallbackInfoReturnable<Boolean> cir) {
        // A null or non-living m_7639_ skips the override, and the original logic decides.
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            // AZATHOTH counts when it is merely slotted; every other listed skill must be toggled
            // on.
            if (SkillUtils.isSkillToggled(living, TRUltimaSkills.RAPHAEL.get()) || TensuraSkillCapability.isSkillInSlot(living, TRUltimaSkills.AZATHOTH.get())
                    || SkillUtils.isSkillToggled(living, TRUltimaSkills.SEEKER.get()) || SkillUtils.isSkillToggled(living, TRUltimaSkills.CHAOSRULER.get())
                    || SkillUtils.isSkillToggled(living, TRUltimaSkills.XISHEN.get()) || SkillUtils.isSkillToggled(living, TRUltimaSkills.AZAZEL.get())
                    || SkillUtils.isSkillToggled(living, TRUltimaSkills.AZRAEL.get()) || SkillUtils.isSkillToggled(living, TRUltimaSkills.ANALYST.get())
                    || SkillUtils.isSkillToggled(living, TRUltimaSkills.TRUE_HERO.get()) || SkillUtils.isSkillToggled(living, TRUltimaSkills.TRUE_DEMON_LORD.get())
                    || SkillUtils.isSkillToggled(living, TRUltimaSkills.YAOYOROZU.get())
            ) {
                cir.setReturnValue(true);
                cir.cancel();
            }
        }
    }

    /**
     * Unlike the dodge hook, this tests the entity passed in, and only after the original result
     * is known.
     */
    @Inject(method = "canNegateCritChance", at = @At(value = "RETURN"), cancellable = true, remap = false)
    private static void canNegateCritChance(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        if (entity instanceof LivingEntity livingEntity) {
            if (TensuraSkillCapability.isSkillInSlot(livingEntity, TRUltimaSkills.AZATHOTH.get()) || SkillUtils.isSkillToggled(livingEntity, TRUltimaSkills.SEEKER.get())
                    || SkillUtils.isSkillToggled(livingEntity, TRUltimaSkills.CHAOSRULER.get()) || SkillUtils.isSkillToggled(livingEntity, TRUltimaSkills.XISHEN.get())
                    || SkillUtils.isSkillToggled(livingEntity, TRUltimaSkills.AZAZEL.get()) || SkillUtils.isSkillToggled(livingEntity, TRUltimaSkills.AZRAEL.get())
                    || SkillUtils.isSkillToggled(livingEntity, TRUltimaSkills.ANALYST.get()) || SkillUtils.isSkillToggled(livingEntity, TRUltimaSkills.TRUE_HERO.get())
                    || SkillUtils.isSkillToggled(livingEntity, TRUltimaSkills.TRUE_DEMON_LORD.get()) || SkillUtils.isSkillToggled(livingEntity, TRUltimaSkills.YAOYOROZU.get())) {
                cir.setReturnValue(true);
                cir.cancel();
            }
        }
    }

    /**
     * Any of the three listed skills sitting in a slot enables instant warp, with no toggle
     * needed.
     */
    @Inject(method = "canInstantWarp", at = @At(value = "RETURN"), remap = false, cancellable = true)
    private static void canInstantWarp(LivingEntity entity, CallbackInfoReturnable<Boolean> cir) {
        if (TensuraSkillCapability.isSkillInSlot(entity, TRUltimaSkills.AZATHOTH.get()) ||
                TensuraSkillCapability.isSkillInSlot(entity, TRUltimaSkills.SPACETIME_DOMINATION.get()) ||
                TensuraSkillCapability.isSkillInSlot(entity, TRUltimaSkills.SPACETIME_MANIPULATION.get())
        ) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Injected at HEAD: a matching race, or any listed skill in a slot, grants flight without
     * running the original checks.
     */
    @Inject(method = "canFlyWithSkills", at = @At(value = "HEAD"), cancellable = true, remap = false)
    private static void canFly(Player player, CallbackInfoReturnable<Boolean> cir) {
        // Both race checks use instanceof, so subclasses of either race also qualify.
        if (TensuraPlayerCapability.getRace(player) instanceof SerpentSlimeRace || TensuraPlayerCapability.getRace(player) instanceof SerpentZinniaRace
                || TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.TIME_LETTER.get()) || TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.TIMELESS.get()) || TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.AZRAEL.get()) || TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.AZAZEL.get()) || TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.SEEKER.get()) || TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.CHAOSRULER.get()) || TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.XISHEN.get())
                || TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.YAOYOROZU.get()) || TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.ANALYST.get()) || TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.PHYSIC.get()) || TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.LIMITLESS.get())) {
            cir.setReturnValue(true);
        }
    }

    /**
     * The wildcard lets the target be matched by the name noInteractiveMode regardless of its
     * descriptor.
     */
    @Inject(method = "noInteractiveMode*", at = @At(value = "RETURN"), cancellable = true, remap = false)
    private static void noInteractiveMode(LivingEntity entity, boolean takeDamage, CallbackInfoReturnable<Boolean> cir)
    {
        // Having the RESTMODE effect, tested with m_21023_, forces true after the original
        // returns.
        if(entity.m_21023_(TRUltimaEffect.RESTMODE.get())) cir.setReturnValue(true);
    }
    /**
     * Only players can get this override; other entities keep the original result.
     */
    @Inject(method = "canBlockSoundDetect", at = @At(value = "RETURN"), cancellable = true, remap = false)
    private static void canBlockSoundDetect(Entity entity, CallbackInfoReturnable<Boolean> cir)
    {
        if(entity instanceof Player target)
        {
            // target and entity are the same object after the pattern match, so the three hasSkill
            // checks all test one player.
            if(SkillUtils.hasSkill(target, TRUltimaSkills.TIME_LETTER.get()) || SkillUtils.hasSkill(entity, TRUltimaSkills.TIMELESS.get()) || SkillUtils.hasSkill(entity, TRUltimaSkills.AZRAEL.get())) {
                cir.setReturnValue(true);
            }
        }
    }
}
