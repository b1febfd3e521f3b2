/*
 * Buffs the affected entity and allied living entities within a 100-block box by giving them
 * hidden regeneration effects. It also carries five flat ADDITION attribute bonuses registered in
 * the constructor. Allies are entities whose m_7307_ check passes against the affected entity;
 * SkillHelper subordinates are skipped. An entity already carrying INSTANT_REGENERATION gets
 * nothing new, so the pair is reapplied only after that effect ends.
 */
package io.github.mirarix.btrultima.mob_effect;

import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.effect.template.TensuraMobEffect;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.NotNull;

public class MoonBlessingEffect extends TensuraMobEffect{
	public MoonBlessingEffect(MobEffectCategory category, int color) {
	      super(category, color);
	      // ADDITION adds each amount as a flat value, so these bonuses do not scale with the
	      // attribute's base.
	      this.m_19472_(Attributes.f_22279_, "f52ca72a-6345-11ee-8c99-0242ac120002", 0.1F, AttributeModifier.Operation.ADDITION);
	      this.m_19472_(Attributes.f_22281_, "f52ca72a-6345-11ee-8c99-0242ac120002", 15, AttributeModifier.Operation.ADDITION);
	      this.m_19472_(Attributes.f_22283_, "f52ca72a-6345-11ee-8c99-0242ac120002", 15, AttributeModifier.Operation.ADDITION);
	      this.m_19472_(Attributes.f_22288_, "f52ca72a-6345-11ee-8c99-0242ac120002", 5, AttributeModifier.Operation.ADDITION);
	      this.m_19472_((Attribute)ForgeMod.REACH_DISTANCE.get(), "f52ca72a-6345-11ee-8c99-0242ac120002", 5, AttributeModifier.Operation.ADDITION);
	}
	
	public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        // The box is not trimmed by distance, so entities at the corners, up to about 173 blocks
        // away on the diagonal, are included.
        List<LivingEntity> list = entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(100.0D), (living) -> {
          return living.m_6084_() && living.m_7307_(entity);
        });
        if (!list.isEmpty()) {
        	for (LivingEntity target : list) {
        		if (SkillHelper.isSubordinate(target, entity)) continue;
        		if (!target.m_21023_((MobEffect) TensuraMobEffects.INSTANT_REGENERATION.get())) {
        			// The three false flags mean not ambient, no particles and no icon.
        			// INSTANT_REGENERATION lasts 100 and the second effect 320 (20*16), so the
        			// second effect outlasts the check that gates reapplication.
        			target.m_7292_(new MobEffectInstance((MobEffect) TensuraMobEffects.INSTANT_REGENERATION.get(), 100, 0, false, false, false));
        			target.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 20*16, 0, false,false,false));
        		} 
        	}
        } 

        // The affected entity gets the same pair for itself whether or not any ally was found.
        if (!entity.m_21023_((MobEffect) TensuraMobEffects.INSTANT_REGENERATION.get())) {
        	entity.m_7292_(new MobEffectInstance((MobEffect) TensuraMobEffects.INSTANT_REGENERATION.get(), 100, 0, false, false, false));
        	entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 20*16, 0, false,false,false));
        }
     }
	
	public boolean m_6584_(int duration, int amplifier) {
	   // Returns true only for durations divisible by 5, e.g. 100 and 95 but not 99.
	   return duration % 5 == 0;
	}
}
