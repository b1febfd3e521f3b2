/*
 * Overrides the result of SkillUtils.getEarningLearnPoint after the original body finishes: any
 * entity holding the RAPHAEL skill earns 100 learn points, and every other entity keeps the
 * original value.
 */
package io.github.mirarix.btrultima.mixin;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillUtils;

import io.github.mirarix.btrultima.registry.ultimates.TRUltimaUltimates;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SkillUtils.class, priority = 800)
public class LearnPointsMixin {

    @Inject(
            method = "getEarningLearnPoint",
            at = {@At("TAIL") },
            remap = false,
            cancellable = true
    )
    private static void getEarningLearnPoint(ManasSkillInstance instance, LivingEntity living, boolean isMode, CallbackInfoReturnable<Integer> cir) {
        // At TAIL the callback already holds the original method's computed return, so it can be
        // passed through unchanged.
        int point = cir.getReturnValue();
        if (SkillUtils.hasSkill(living, TRUltimaUltimates.RAPHAEL.get())) {
            // The value is fixed rather than added, so an original 3 becomes 100.
            cir.setReturnValue(100);
        }else {
            cir.setReturnValue(point);
        }
    }

}
