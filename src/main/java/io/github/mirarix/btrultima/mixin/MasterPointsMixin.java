/*
 * Replaces the result of SkillUtils.getBonusMasteryPoint at its end with the configured bonus
 * mastery gain plus amount, adding 100 more for entities holding RAPHAEL.
 */
package io.github.mirarix.btrultima.mixin;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.config.TensuraConfig;

import io.github.mirarix.btrultima.registry.ultimates.TRUltimaUltimates;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SkillUtils.class,priority = 800)
public class MasterPointsMixin {

    @Inject(
            method = "getBonusMasteryPoint",
            at = {@At("TAIL") },
            remap = false,
            cancellable = true
    )
    private static void getBonusMasteryPoint(ManasSkillInstance instance, LivingEntity living, int amount, CallbackInfoReturnable<Integer> cir) {
        // The original return value is never read; the result is rebuilt from config, so any other
        // adjustment the original made is discarded.
        int point = (int)TensuraConfig.INSTANCE.skillsConfig.bonusMasteryGain.get();
        if (SkillUtils.hasSkill(living, TRUltimaUltimates.RAPHAEL.get())) {
            point+=100;
        }
        // Example: a config gain of 2 and an amount of 5 give 7, or 107 with RAPHAEL.
        cir.setReturnValue(point+amount);
    }

}
