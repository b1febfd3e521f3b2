/*
 * Applies a tiered bundle of timed effects to a player, charging magicule each time it runs. The
 * effect framework consults m_6584_, which allows a run on every fifth duration tick. On each run,
 * m_6742_ first takes 1% of the player's current magicule through TensuraPlayerCapability and
 * syncs the capability. It then picks one of ten fixed buff sets by the amplifier it receives as
 * tails. Each set is reapplied only after its 50-tick guard effect has run out, so the longer 80-
 * and 320-tick effects in the set are refreshed in a steady cycle.
 */
package io.github.mirarix.btrultima.mob_effect;

import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * Adds no fields or attribute modifiers, so all of its behaviour is in the two overrides below.
 */
public class TailedBeastEffect extends MobEffect {

    public TailedBeastEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }


    /**
     * The amplifier arrives as tails, and only values 1 to 10 match a branch. An amplifier of 0,
     * or anything above 10, still pays the magicule cost and syncs, but receives no buffs.
     */
    public void m_6742_(@NotNull LivingEntity entity, int tails) {
        TensuraPlayerCapability.getFrom((Player) entity).ifPresent(capability -> {
            double MPCost;
            double maxMagicule = capability.getMagicule();
            // The cost is 1% of the magicule value read just above, so it shrinks as magicule
            // drains: 500 costs 5, leaving 495, and the next run costs 4.95.
            MPCost = 0.01F * maxMagicule;
            ITensuraPlayerCapability cap = capability;
            // When SkillHelper.outOfMagicule reports the player short, TAILEDBEAST is handed to
            // m_21195_ instead of being charged. The tail branches below still run in that same
            // call.
            if (SkillHelper.outOfMagicule(entity, MPCost)) {
                entity.m_21195_(TRUltimaEffect.TAILEDBEAST.get());
            } else {
                cap.setMagicule(capability.getMagicule() - MPCost);
            }
        });
        // Sync runs after the lambda on every call, whether or not a capability was present and
        // whether or not magicule was deducted.
        TensuraPlayerCapability.sync((Player) entity);

        // All ten branches share one layout: a 50-tick guard effect, f_19611_ for 320 ticks at
        // amplifier 0, then f_19600_, MAGICULE_REGENERATION and f_19598_ for 80 ticks each. Only
        // the amplifiers rise with tails, and the MobEffectInstance arguments run effect, duration
        // in ticks, amplifier, then three false flags.
        if (tails == 1) {
            // Tiers 1 to 6 use f_19605_ as the guard, so the whole set is added again only once
            // that 50-tick effect has expired. Because runs happen every 5 ticks, the gap after
            // expiry is at most 5 ticks.
            if (!entity.m_21023_(MobEffects.f_19605_)) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 50, 0, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 320, 0, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 80, 1, false, false, false));
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.MAGICULE_REGENERATION.get(), 80, 1, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 80, 0, false, false, false));
            }
        } else if (tails == 2) {
            if (!entity.m_21023_(MobEffects.f_19605_)) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 50, 1, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 320, 0, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 80, 2, false, false, false));
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.MAGICULE_REGENERATION.get(), 80, 1, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 80, 1, false, false, false));
            }
        } else if (tails == 3) {
            if (!entity.m_21023_(MobEffects.f_19605_)) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 50, 2, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 320, 0, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 80, 4, false, false, false));
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.MAGICULE_REGENERATION.get(), 80, 1, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 80, 1, false, false, false));
            }
        } else if (tails == 4) {
            if (!entity.m_21023_(MobEffects.f_19605_)) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 50, 3, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 320, 0, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 80, 5, false, false, false));
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.MAGICULE_REGENERATION.get(), 80, 1, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 80, 1, false, false, false));
            }
        } else if (tails == 5) {
            if (!entity.m_21023_(MobEffects.f_19605_)) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 50, 4, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 320, 0, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 80, 6, false, false, false));
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.MAGICULE_REGENERATION.get(), 80, 1, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 80, 2, false, false, false));
            }
        } else if (tails == 6) {
            if (!entity.m_21023_(MobEffects.f_19605_)) {
                // The guard's amplifier jumps from 4 at five tails to 9 here, while f_19600_ only
                // rises from 6 to 7.
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 50, 9, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 320, 0, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 80, 7, false, false, false));
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.MAGICULE_REGENERATION.get(), 80, 1, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 80, 2, false, false, false));
            }
        } else if (tails == 7) {
            // From seven tails on, the guard switches to INSTANT_REGENERATION, and f_19605_ is no
            // longer part of the set.
            if (!entity.m_21023_(TensuraMobEffects.INSTANT_REGENERATION.get())) {
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 50, 0,false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 320, 0, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 80, 9, false, false, false));
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.MAGICULE_REGENERATION.get(), 80, 1, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 80, 2, false, false, false));
            }
        } else if (tails == 8) {
            if (!entity.m_21023_(TensuraMobEffects.INSTANT_REGENERATION.get())) {
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 50, 1,false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 320, 0, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 80, 11, false, false, false));
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.MAGICULE_REGENERATION.get(), 80, 2, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 80, 2, false, false, false));
            }
        } else if (tails == 9) {
            if (!entity.m_21023_(TensuraMobEffects.INSTANT_REGENERATION.get())) {
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 50, 3,false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 320, 0, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 80, 14, false, false, false));
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.MAGICULE_REGENERATION.get(), 80, 3, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 80, 3, false, false, false));
            }
        }else if (tails == 10) {
            if (!entity.m_21023_(TensuraMobEffects.INSTANT_REGENERATION.get())) {
                // Ten tails is the top tier: INSTANT_REGENERATION at 20, f_19600_ at 20, and
                // MAGICULE_REGENERATION and f_19598_ at 5.
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 50, 20,false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 320, 0, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 80, 20, false, false, false));
                entity.m_7292_(new MobEffectInstance(TensuraMobEffects.MAGICULE_REGENERATION.get(), 80, 5, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 80, 5, false, false, false));
            }
        }
    }

    /**
     * Returns true when the remaining duration is a multiple of 5, for example 200, 195 or 190,
     * whatever the amplifier.
     */
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return pDuration % 5 == 0;
    }

}
