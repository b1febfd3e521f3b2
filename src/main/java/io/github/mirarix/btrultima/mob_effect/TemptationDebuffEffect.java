/*
 * Weakens its holder in three ways. It cuts seven attributes by a multiplier, turns off one pair
 * of a player's ability flags, and periodically adds two more timed effects. The effect framework
 * consults m_6584_, which allows a run on every fifth duration tick.
 */
package io.github.mirarix.btrultima.mob_effect;

import com.github.manasmods.tensura.effect.template.SkillMobEffect;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.NotNull;

public class TemptationDebuffEffect extends SkillMobEffect {

    public TemptationDebuffEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
        // MULTIPLY_TOTAL with -0.45 scales each attribute's final value to about 55%, so a value
        // of 10 drops to roughly 5.5. The long literal is 0.45 in float precision widened to a
        // double.
        this.m_19472_(Attributes.f_22279_, "f52ca72a-6345-11ee-8c99-0242ac120002", -0.44999998807907104D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22281_, "f52ca72a-6345-11ee-8c99-0242ac120002", -0.44999998807907104D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22283_, "f52ca72a-6345-11ee-8c99-0242ac120002", -0.44999998807907104D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22288_, "f52ca72a-6345-11ee-8c99-0242ac120002", -0.44999998807907104D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(ForgeMod.REACH_DISTANCE.get(), "f52ca72a-6345-11ee-8c99-0242ac120002", -0.44999998807907104D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(ForgeMod.SWIM_SPEED.get(), "f52ca72a-6345-11ee-8c99-0242ac120002", -0.44999998807907104D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(TensuraAttributeRegistry.BARRIER.get(), "f52ca72a-6345-11ee-8c99-0242ac120002", -0.44999998807907104D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    public void m_6742_(@NotNull LivingEntity pLivingEntity, int pAmplifier) {
        if (pLivingEntity instanceof Player) {
            Player player = (Player) pLivingEntity;
            // This only applies to a player for whom m_7500_ and m_5833_ are both false and whose
            // abilities have f_35936_ set. It clears both f_35935_ and f_35936_, then calls
            // m_6885_ so the new ability state takes effect.
            if (!player.m_7500_() && !player.m_5833_() && player.m_150110_().f_35936_) {
                player.m_150110_().f_35935_ = false;
                player.m_150110_().f_35936_ = false;
                player.m_6885_();
            }
        }
        // The 40-tick f_19612_ at amplifier 5 and the 80-tick f_19610_ are added together, and
        // only while f_19612_ is absent.
        if (!pLivingEntity.m_21023_(MobEffects.f_19612_)) {
            pLivingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 40, 5, false, false, false));
            pLivingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0, false, false, false));
        }
    }

    public boolean m_6584_(int pDuration, int pAmplifier) {
        return pDuration % 5 == 0;
    }

}
