/*
 * Hooks the lambda inside WeaponEPHandler's entityGetEP just before it calls setSoulPoints, so
 * getSoulPoints still returns the value from before that call. Entities with BEELZEBUTH are left
 * alone; otherwise an entity with RAPHAEL whose soul points are at least 20,000,000 has the
 * Merciless unique skill learned onto player, and a gold acquisition message naming the skill is
 * sent when learning succeeds.
 */
package io.github.mirarix.btrultima.mixin;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.unique.MercilessSkill;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.handler.WeaponEPHandler;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;

import io.github.mirarix.btrultima.registry.ultimates.TRUltimaUltimates;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = WeaponEPHandler.class,priority = 200)
public class MercilessMixin {

    /**
     * The handler's parameters must match the lambda's parameters in type and order, and the
     * target is the lambda's synthetic name, which depends on the lambda's position within
     * entityGetEP.
     */
    @Inject(
            method = "lambda$entityGetEP$0",
            at = @At(value = "INVOKE", target = "Lcom/github/manasmods/tensura/capability/race/ITensuraPlayerCapability;setSoulPoints(I)V"),
            remap = false)
    private static void newArgument(LivingEntity target, LivingEntity living, double maxMP, double maxAP, Player player, double totalEP, ITensuraPlayerCapability cap, CallbackInfo ci) {
            // This check comes first, so an entity holding both BEELZEBUTH and RAPHAEL never gains
            // Merciless through this hook.
            if (SkillUtils.hasSkill(living, (ManasSkill) TRUltimaUltimates.BEELZEBUTH.get())) return;
                // Raphael holders with enough soul points learn Merciless
                if (SkillUtils.hasSkill(living, (ManasSkill) TRUltimaUltimates.RAPHAEL.get()) && cap.getSoulPoints()>=20000000) {
                    // The acquisition message is sent only when learnSkill returns true.
                    if(SkillUtils.learnSkill(player, (ManasSkill) UniqueSkills.MERCILESS.get())) {
                        player.m_5661_(Component.m_237110_("tensura.skill.acquire", new Object[] { ((MercilessSkill) UniqueSkills.MERCILESS.get()).getName() }).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                    }
                }
        }

    }
