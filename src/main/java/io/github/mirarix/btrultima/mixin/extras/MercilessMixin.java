/*
 * Grants the MERCILESS unique skill as a side effect of WeaponEPHandler.entityGetEP. When living
 * is a player with a Tensura capability and at least 20,000,000 soul points, it learns the skill
 * if the player owns RAPHAEL or the world has SHINSHA_MODE on. The injection never cancels, so the
 * original EP handling always runs afterwards.
 */
package io.github.mirarix.btrultima.mixin.extras;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.unique.MercilessSkill;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.handler.WeaponEPHandler;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WeaponEPHandler.class)
public class MercilessMixin {

    @Inject(method = "entityGetEP", at = @At("HEAD"), cancellable = true, remap = false)
    private static void Merciless(LivingEntity living, LivingEntity target, double totalEP, CallbackInfo ci) {
        if (living instanceof Player player) {
            // A player without the capability gets no grant.
            ITensuraPlayerCapability cap = TensuraPlayerCapability.getFrom(player).orElse(null);
            if (cap == null) return;

            // Owners of BEELZEBUTH or of MERCILESS itself leave before the soul point test, so the
            // grant is not attempted again.
            if (SkillUtils.hasSkill(player, TRUltimaSkills.BEELZEBUTH.get()) || SkillUtils.hasSkill(player, UniqueSkills.MERCILESS.get()))
                return;

            // RAPHAEL with 19,999,999 soul points fails, and with 20,000,000 it passes. Any player
            // at that total also passes when SHINSHA_MODE is true, with or without RAPHAEL.
            if ((SkillUtils.hasSkill(player, TRUltimaSkills.RAPHAEL.get()) && cap.getSoulPoints() >= 20000000) || (player.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.SHINSHA_MODE) && cap.getSoulPoints() >= 20000000)) {
                // The chat message is sent only when learnSkill returns true.
                if (SkillUtils.learnSkill(player, UniqueSkills.MERCILESS.get())) {
                    player.m_5661_(Component.m_237110_("btrultima.skill.ability.activated", ((MercilessSkill) UniqueSkills.MERCILESS.get()).getName()).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_RED)), false);
                }
                return;
            }
        }
    }
}
