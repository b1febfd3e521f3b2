/*
 * Once every 20 duration values, refreshes six 200-tick effects on the afflicted entity at half
 * the amplifier, with all three visibility flags false. When `TensuraEffectsCapability` reports a
 * source player, it also deals damage attributed to that player. The empty curative list means no
 * item removes the effect.
 */
package io.github.mirarix.btrultima.mob_effect;

import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class CursedPoisonEffect extends MobEffect {
    public CursedPoisonEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    /**
     * Deals 50 damage per amplifier level when the effect has a source.

     * @param entity the entity afflicted by the effect.
     * @param amplifier the power of the effect.
     */
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        // Scales linearly and is zero at amplifier 0; amplifier 2 gives 100.
        float damage = 50.0F * amplifier;

        Player source = TensuraEffectsCapability.getEffectSource(entity, this);
        // Integer division: amplifier 3 gives 1, and amplifier 1 gives 0.
        int effectAmplifier = amplifier / 2;

        // These are applied before the source check, so a sourceless application still inflicts
        // all six effects.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, effectAmplifier, false, false, false));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, effectAmplifier, false, false, false));
        entity.m_7292_(new MobEffectInstance(TensuraMobEffects.FATAL_POISON.get(), 200, effectAmplifier, false, false, false));
        entity.m_7292_(new MobEffectInstance(TensuraMobEffects.CORROSION.get(), 200, effectAmplifier, false, false, false));
        entity.m_7292_(new MobEffectInstance(TensuraMobEffects.FEAR.get(), 200, effectAmplifier, false, false, false));
        entity.m_7292_(new MobEffectInstance(TensuraMobEffects.INFECTION.get(), 200, effectAmplifier, false, false, false));

        if (source == null) {
            return;
        }

        // The damage is attributed to the source player through `DamageSource.m_19344_`.
        entity.m_6469_(DamageSource.m_19344_(source), damage);
    }

    public boolean m_6584_(int duration, int amplifier) {
        // Runs on duration values divisible by 20, such as 200, 180 and 160.
        return duration % 20 == 0;
    }

    @NotNull
    public List<ItemStack> getCurativeItems() {
        return Collections.emptyList();
    }
}
