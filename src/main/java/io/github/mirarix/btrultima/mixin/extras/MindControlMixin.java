/*
 * Changes the result of MindControlEffect.effectSourceRemoved at its return. If the source player
 * has any of seven listed skills, the result is forced to false; otherwise the original result
 * stands. The checks are independent, so owning several of the skills only sets false again.
 */
package io.github.mirarix.btrultima.mixin.extras;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.effect.skill.debuff.MindControlEffect;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MindControlEffect.class)
public class MindControlMixin {
    
    /**
     * Injecting at RETURN means the original body has already run; only its result is replaced.
     */
    @Inject(method = "effectSourceRemoved", at = @At("RETURN"), remap = false, cancellable = true)
    private void effectSourceRemoved(Player source, CallbackInfoReturnable<Boolean> cir) {
        // To add another protecting skill, add one more block of this same form.
        if (SkillUtils.hasSkill(source, TRUltimaSkills.AZAZEL.get())) {
            cir.setReturnValue(false);
        }
        if (SkillUtils.hasSkill(source, TRUltimaSkills.TRUE_HERO.get())) {
            cir.setReturnValue(false);
        }
        if (SkillUtils.hasSkill(source, TRUltimaSkills.CHAOSRULER.get())) {
            cir.setReturnValue(false);
        }
        if (SkillUtils.hasSkill(source, TRUltimaSkills.SENTIENT_BEING.get())) {
            cir.setReturnValue(false);
        }
        if (SkillUtils.hasSkill(source, TRUltimaSkills.TEMPTER.get())) {
            cir.setReturnValue(false);
        }
        if (SkillUtils.hasSkill(source, TRUltimaSkills.DETERMINATION.get())) {
            cir.setReturnValue(false);
        }
        if (SkillUtils.hasSkill(source, TRUltimaSkills.PHYSIC.get())) {
            cir.setReturnValue(false);
        }
    }
        
}
