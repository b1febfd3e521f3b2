/*
 * Buffs its holder with flat attribute bonuses and, every fifth tick, spreads TEMPTATIONDEBUFF to
 * nearby living entities. The amplifier is passed on unchanged to each debuff it applies. Targets
 * already holding the buff, or owning one of three named skills, are left alone.
 */
package io.github.mirarix.btrultima.mob_effect;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.effect.template.TensuraMobEffect;

import io.github.Memoires.trmysticism.registry.skill.UltimateSkills;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.List;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.NotNull;

public class TemptationBuffEffect extends TensuraMobEffect {

    public TemptationBuffEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
        // All five modifiers use ADDITION, so the bonuses are flat amounts: +0.25, +15, +6, +4.5,
        // and +2 reach distance. Each one has its own UUID string.
        this.m_19472_(Attributes.f_22279_, "f52ca72a-6345-11ee-8c99-0212ac120002", 0.25D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22281_, "f52ca72a-6345-11ee-8c99-0232ac120002", 15.0D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22283_, "f52ca72a-6345-11ee-8c99-0242ac120002", 6.0D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22288_, "f52ca72a-6345-11ee-8c99-0252ac120002", 4.5D, AttributeModifier.Operation.ADDITION);
        this.m_19472_(ForgeMod.REACH_DISTANCE.get(), "f52ca72a-6345-11ee-8c99-0262ac120002", 2D, AttributeModifier.Operation.ADDITION);
    }

    public void m_6742_(@NotNull LivingEntity entity, int pAmplifier) {
        int radius = 120;
        // The holder's bounding box is grown by 120 on every side, and the search is filtered by
        // Entity::m_6084_, so the candidates come from a cube about 240 blocks wide.
        List<Entity> entities =  entity.f_19853_.m_6249_((Entity) null, entity.m_20191_().m_82400_((double)radius), Entity::m_6084_);
        for (Entity targetEntity : entities) {
            // The m_20280_ value is compared with 120 * 120 = 14400, trimming the cube to a
            // radius-based range. The holder itself is skipped, and so is any entity that already
            // has TEMPTATIONBUFF or owns AZATHOTH, TIMELESS or SUSANOO. Each remaining target gets
            // a 40-tick debuff at the holder's amplifier.
            if ((targetEntity != entity) && (targetEntity instanceof LivingEntity)
                    && targetEntity.m_20280_(entity) <= (double)radius * radius
                    && ((((LivingEntity) targetEntity).m_21023_(TRUltimaEffect.TEMPTATIONBUFF.get())) == false)
                    && (SkillUtils.hasSkill(targetEntity, TRUltimaSkills.AZATHOTH.get()) == false)
                    && (SkillUtils.hasSkill(targetEntity, TRUltimaSkills.TIMELESS.get()) == false)
                    && (SkillUtils.hasSkill(targetEntity, UltimateSkills.SUSANOO.get()) == false)) {
                ((LivingEntity) targetEntity).m_7292_(new MobEffectInstance(TRUltimaEffect.TEMPTATIONDEBUFF.get(),40,pAmplifier));
            }
        }
        // f_19605_ acts as the guard. The 50-tick f_19605_ and the 320-tick f_19611_ are added
        // together only when f_19605_ is absent.
        if (!entity.m_21023_(MobEffects.f_19605_)) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 50, 3, false, false, false));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 320, 1, false, false, false));
        }

    }

    public boolean m_6584_(int pDuration, int pAmplifier) {
        return pDuration % 5 == 0;
    }

}
