/*
 * Hooks Tensura's Magic.castingTime so that casters with certain skills toggled on cast with no
 * delay. The hook runs at the head of the method and replaces its result only when one of the
 * skills is active. Otherwise the original casting time is computed as usual.
 */
package io.github.mirarix.btrultima.mixin;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.magic.Magic;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Magic.class)
public class AnnulmentMixin {
    //entities with any of these skills toggled cast magic instantly

    @Inject(method = "castingTime", at = @At("HEAD"), remap = false, cancellable = true)
    private void hasAnnulment(ManasSkillInstance skill, LivingEntity entity, CallbackInfoReturnable<Integer> cir) {
        // The check is whether a skill is toggled on, not merely owned, so holding one of these
        // five skills while it is switched off leaves casting time unchanged.
        if (SkillUtils.isSkillToggled(entity, TRUltimaSkills.RAPHAEL.get())
                || SkillUtils.isSkillToggled(entity, TRUltimaSkills.SEEKER.get())
                || SkillUtils.isSkillToggled(entity, TRUltimaSkills.ANALYST.get())
                || SkillUtils.isSkillToggled(entity, TRUltimaSkills.YAOYOROZU.get())
                || SkillUtils.isSkillToggled(entity, TRUltimaSkills.AZAZEL.get())) {
            // Returning 0 cancels the original method, so its own casting-time calculation never
            // runs.
            cir.setReturnValue(0);
        }
    }
}
