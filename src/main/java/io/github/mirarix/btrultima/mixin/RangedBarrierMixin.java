/*
 * Lets attackers with certain skills break Tensura ranged barriers in one hit by forcing
 * shouldInstaBreak to return true. The hook runs at the head of the static method, and only a
 * match overrides the result. Otherwise the barrier's own check decides.
 */
package io.github.mirarix.btrultima.mixin;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.entity.magic.barrier.RangedBarrierEntity;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RangedBarrierEntity.class)
public abstract class RangedBarrierMixin {

    // various entities which can insta break this thing
    @Inject(method = "shouldInstaBreak", at = @At("HEAD"), remap = false, cancellable = true)
    private static void shouldInstaBreak(LivingEntity attacker, Entity target, CallbackInfoReturnable<Boolean> cir) {
        // AZATHOTH must be in a skill slot, while TIME_LETTER, CHAOSRULER, XISHEN and TIMELESS
        // only need to be owned. Moving a skill between these two kinds of test changes when it
        // applies.
        if (TensuraSkillCapability.isSkillInSlot(attacker, TRUltimaSkills.AZATHOTH.get())
        || SkillUtils.hasSkill(attacker, TRUltimaSkills.TIME_LETTER.get())
        || SkillUtils.hasSkill(attacker, TRUltimaSkills.CHAOSRULER.get())
        || SkillUtils.hasSkill(attacker, TRUltimaSkills.XISHEN.get())
        || SkillUtils.hasSkill(attacker, TRUltimaSkills.TIMELESS.get())) {
            // The target argument is never examined, so a qualifying attacker breaks any barrier
            // instantly.
            cir.setReturnValue(true);
        }
    }
}
