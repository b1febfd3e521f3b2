/*
 * Replaces the smithing bench recipe's unlock check so that it passes on any of several
 * conditions, not only owned schematics. The injection runs at the head of hasUnlocked and is
 * cancellable, so setting a return value ends the call before the original body runs.
 */
package io.github.mirarix.btrultima.mixin;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.capability.smithing.ISmithingCapability;
import com.github.manasmods.tensura.capability.smithing.SmithingCapability;
import com.github.manasmods.tensura.data.recipe.SmithingBenchRecipe;

import java.util.List;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SmithingBenchRecipe.class)
public class SchematicsMixin
{
    /**
     * The recipe's own list of required schematics, read through the shadow so the last check
     * tests this recipe's needs.
     */
    @Shadow
    @Final
    private List<ResourceLocation> requiredSchematics;

    /**
     * remap = false makes Mixin match the target by the literal name hasUnlocked.
     */
    @Inject(method = "hasUnlocked", at = @At("HEAD"), cancellable = true, remap = false)
    private void allRecipes(Player player, CallbackInfoReturnable<Boolean> cir) {
        // Checks run left to right and stop at the first true one: player.m_7500_(), then the
        // skills raphael, seeker, azazel, yaoyorozu and analyst, then schematics. requireNonNull
        // throws a NullPointerException if a skill id reached in that order is missing from the
        // registry.
        cir.setReturnValue(player.m_7500_()
                || SkillUtils.hasSkill(player, Objects.requireNonNull((ManasSkill) SkillAPI.getSkillRegistry().getValue(new ResourceLocation("btrultima:raphael"))))
                || SkillUtils.hasSkill(player, Objects.requireNonNull((ManasSkill) SkillAPI.getSkillRegistry().getValue(new ResourceLocation("btrultima:seeker"))))
                || SkillUtils.hasSkill(player, Objects.requireNonNull((ManasSkill) SkillAPI.getSkillRegistry().getValue(new ResourceLocation("btrultima:azazel"))))
                || SkillUtils.hasSkill(player, Objects.requireNonNull((ManasSkill) SkillAPI.getSkillRegistry().getValue(new ResourceLocation("btrultima:yaoyorozu"))))
                || SkillUtils.hasSkill(player, Objects.requireNonNull((ManasSkill) SkillAPI.getSkillRegistry().getValue(new ResourceLocation("btrultima:analyst"))))
                || ((Boolean) SmithingCapability.getFrom(player).map(capability -> {
            // Reached only when every earlier check is false; a player without the smithing
            // capability gets false from orElse.
            return ((ISmithingCapability)capability).hasSchematics(this.requiredSchematics);
        }).orElse(false)));
    }
}
