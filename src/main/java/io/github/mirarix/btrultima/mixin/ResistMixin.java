/*
 * Forces ResistSkill.isNullificationBypass to answer true when the damage comes from a living
 * entity that has AZATHOTH in a skill slot or has any of ten other listed skills toggled on;
 * otherwise the original method decides.
 */
package io.github.mirarix.btrultima.mixin;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.resist.ResistSkill;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ResistSkill.class)
public class ResistMixin {

    /**
     * Runs at HEAD and is cancellable, so setting a value skips the original check entirely; remap
     * is off so the target name is used exactly as written.
     */
    @Inject(method = "isNullificationBypass", at = @At(value = "HEAD"), cancellable = true, remap = false)
    private void isNullificationBypass(DamageSource damageSource, CallbackInfoReturnable<Boolean> cir) {
        // A source whose m_7639_ is null or not a LivingEntity fails the pattern match and falls
        // through to the original logic.
        if (damageSource.m_7639_() instanceof LivingEntity living) {
            // BT Skills
            if (TensuraSkillCapability.isSkillInSlot(living, TRUltimaSkills.AZATHOTH.get()) || SkillUtils.isSkillToggled(living, TRUltimaSkills.SEEKER.get())
                    || SkillUtils.isSkillToggled(living, TRUltimaSkills.ANALYST.get()) || SkillUtils.isSkillToggled(living, TRUltimaSkills.YAOYOROZU.get())
                    || SkillUtils.isSkillToggled(living, TRUltimaSkills.AZAZEL.get()) || SkillUtils.isSkillToggled(living, TRUltimaSkills.AZRAEL.get())
                    || SkillUtils.isSkillToggled(living, TRUltimaSkills.PHYSIC.get()) || SkillUtils.isSkillToggled(living, TRUltimaSkills.LIMITLESS.get())
                    || SkillUtils.isSkillToggled(living, TRUltimaSkills.CHAOSRULER.get()) || SkillUtils.isSkillToggled(living, TRUltimaSkills.XISHEN.get())
                    || SkillUtils.isSkillToggled(living, TRUltimaSkills.PHOENIX.get())) {
                cir.setReturnValue(true);
            }
        }
    }
}
