/*
 * Disables Tensura's Infinity Prison reactions when the attacker is a player with one of six
 * listed skills in a skill slot. Both the attack-stage and damage-stage handlers are intercepted
 * at their head with the same checks, so the prison ignores such a player at both points.
 * Non-player sources, and players without those skills, reach the original handlers unchanged.
 */
package io.github.mirarix.btrultima.mixin;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.skill.unique.InfinityPrisonSkill;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(InfinityPrisonSkill.class)
public class InfinityPrisonMixin {

    @Inject(method = "onBeingDamaged", at = @At("HEAD"), cancellable = true, remap = false)
    public void onBeingDamaged(ManasSkillInstance instance, LivingAttackEvent event, CallbackInfo ci) {
        // Only a source whose m_7639_ entity is a Player is considered; every other source falls
        // through to the original handler.
        Entity attacker = event.getSource().m_7639_();
        if (attacker instanceof Player player) {
            // The skill must be placed in a slot (isSkillInSlot); merely owning it is not enough.
            // Any one of the six checks is sufficient, and later matches repeat a cancel that has
            // already taken effect.
            if (TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.AZATHOTH.get())) {
                ci.cancel();
            }
            if (TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.TIMELESS.get())) {
                ci.cancel();
            }
            if (TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.TIME_LETTER.get())) {
                ci.cancel();
            }
            if (TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.RAPHAEL.get())) {
                ci.cancel();
            }
            if (TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.CHAOSRULER.get())) {
                ci.cancel();
            }
            if (TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.XISHEN.get())) {
                ci.cancel();
            }
        }
    }

    /**
     * Mirrors onBeingDamaged for the damage event. The two skill lists must stay in step, or the
     * prison would react at one stage but not the other.
     */
    @Inject(method = "onTakenDamage", at = @At("HEAD"), cancellable = true, remap = false)
    public void onTakenDamage(ManasSkillInstance instance, LivingDamageEvent event, CallbackInfo ci) {
        Entity attacker = event.getSource().m_7639_();
        if (attacker instanceof Player player) {
            if (TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.AZATHOTH.get())) {
                ci.cancel();
            }
            if (TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.TIMELESS.get())) {
                ci.cancel();
            }
            if (TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.TIME_LETTER.get())) {
                ci.cancel();
            }
            if (TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.RAPHAEL.get())) {
                ci.cancel();
            }
            if (TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.CHAOSRULER.get())) {
                ci.cancel();
            }
            if (TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.XISHEN.get())) {
                ci.cancel();
            }
        }
    }
}
