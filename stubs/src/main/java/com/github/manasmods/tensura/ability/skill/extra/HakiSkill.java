// Stand-in for Tensura's HakiSkill: the haki extra skill; its share of EP spent on haki is kept in the instance tag.
package com.github.manasmods.tensura.ability.skill.extra;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class HakiSkill extends Skill {
    public HakiSkill() {
        super(SkillType.EXTRA);
    }

    public static void changeEPUsed(ManasSkillInstance instance, LivingEntity entity, double delta) {
        int current = instance.getOrCreateTag().m_128441_("EPUsed") ? instance.getOrCreateTag().m_128451_("EPUsed") : 10;
        instance.getOrCreateTag().m_128405_("EPUsed", (int) Math.max(1, Math.min(100, current + delta)));
        instance.markDirty();
    }

    protected static void activateHaki(ManasSkillInstance instance, LivingEntity entity, int heldTicks, MobEffect effect) {
        int epUsed = instance.getOrCreateTag().m_128441_("EPUsed") ? instance.getOrCreateTag().m_128451_("EPUsed") : 10;
        double radius = 5.0 + epUsed / 5.0;
        for (LivingEntity target : entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(radius), e -> e != entity && e.m_6084_() && !e.m_7307_(entity)))
            target.m_7292_(new MobEffectInstance(effect, 40, Math.min(heldTicks / 100, 4)));
    }
}
