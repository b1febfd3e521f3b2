/*
 * Patches Tensura's holy field barrier so that owners of six listed skills are immune to it. Two
 * separate hooks on applyEffect and canWalkThrough check the same skill list, so a change to one
 * list usually needs the same change in the other. Both hooks test ownership, not toggle state,
 * which makes the immunity passive.
 */
package io.github.mirarix.btrultima.mixin;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.entity.magic.barrier.HolyFieldEntity;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(HolyFieldEntity.class)
public abstract class HolyFieldMixin {

    //holders of these skills are unaffected by the holy field and can walk through it
    @Inject(method = "applyEffect", at = @At("HEAD"), remap = false, cancellable = true)
    public void applyEffect(LivingEntity entity, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole applyEffect body for this entity, so none of the
        // field's effects reach it.
        if (SkillUtils.hasSkill(entity, TRUltimaSkills.RAPHAEL.get()) ||
             SkillUtils.hasSkill(entity, TRUltimaSkills.TIME_LETTER.get()) ||
             SkillUtils.hasSkill(entity, TRUltimaSkills.CHAOSRULER.get()) ||
             SkillUtils.hasSkill(entity, TRUltimaSkills.XISHEN.get()) ||
             SkillUtils.hasSkill(entity, TRUltimaSkills.TIMELESS.get()) ||
            SkillUtils.hasSkill(entity, TRUltimaSkills.AZATHOTH.get())) {
            ci.cancel();
        }
    }
    @Inject(method = "canWalkThrough", at = @At("HEAD"), remap = false, cancellable = true)
    public void canWalkThrough(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // Unlike applyEffect, this takes any Entity, not just a LivingEntity, and passes it to
        // hasSkill as is.
        if (SkillUtils.hasSkill(entity, TRUltimaSkills.RAPHAEL.get()) ||
                SkillUtils.hasSkill(entity, TRUltimaSkills.TIME_LETTER.get()) ||
                SkillUtils.hasSkill(entity, TRUltimaSkills.CHAOSRULER.get()) ||
                SkillUtils.hasSkill(entity, TRUltimaSkills.XISHEN.get()) ||
                SkillUtils.hasSkill(entity, TRUltimaSkills.TIMELESS.get()) ||
                SkillUtils.hasSkill(entity, TRUltimaSkills.AZATHOTH.get())) {
            // Forcing true lets the entity pass the barrier no matter what the original check
            // would decide.
            cir.setReturnValue(true);
        }
    }
}
