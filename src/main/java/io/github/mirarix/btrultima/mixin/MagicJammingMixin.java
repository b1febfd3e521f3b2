/*
 * Lets holders of thirteen listed skills keep flying while under Tensura's magic interference
 * effect. The static canStillFly is intercepted at its head, and if the player owns any listed
 * skill the result is forced to true. Otherwise the effect's original rule applies.
 */
package io.github.mirarix.btrultima.mixin;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.effect.skill.debuff.MagicInterferenceEffect;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MagicInterferenceEffect.class)
public class MagicJammingMixin {
    //holders of these skills can still fly under magic interference
    @Inject(method = {"canStillFly"}, at = @At("HEAD"), remap = false, cancellable = true)
    private static void canStillFly(Player player, CallbackInfoReturnable<Boolean> cir) {
        // Ownership alone counts; the skills do not need to be toggled on or slotted. This list is
        // longer than the ones in the other mixins and includes CARNATION, PHYSIC and LIMITLESS.
        if (SkillUtils.hasSkill(player, TRUltimaSkills.RAPHAEL.get())
                || SkillUtils.hasSkill(player, TRUltimaSkills.CARNATION.get())
                || SkillUtils.hasSkill(player, TRUltimaSkills.TIME_LETTER.get())
                || SkillUtils.hasSkill(player, TRUltimaSkills.TIMELESS.get())
                || SkillUtils.hasSkill(player, TRUltimaSkills.SEEKER.get())
                || SkillUtils.hasSkill(player, TRUltimaSkills.AZAZEL.get())
                || SkillUtils.hasSkill(player, TRUltimaSkills.AZRAEL.get())
                || SkillUtils.hasSkill(player, TRUltimaSkills.ANALYST.get())
                || SkillUtils.hasSkill(player, TRUltimaSkills.YAOYOROZU.get())
                || SkillUtils.hasSkill(player, TRUltimaSkills.CHAOSRULER.get())
                || SkillUtils.hasSkill(player, TRUltimaSkills.XISHEN.get())
                || SkillUtils.hasSkill(player, TRUltimaSkills.PHYSIC.get())
                || SkillUtils.hasSkill(player, TRUltimaSkills.LIMITLESS.get())) {
            // Returning true here ends the check before the effect's own conditions are read.
            cir.setReturnValue(true);
        }
    }
}
