// Stand-in for Tensura's MindControlEffect: mind control that lapses once its source is gone.
package com.github.manasmods.tensura.effect.skill.debuff;

import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.effect.template.SkillMobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class MindControlEffect extends SkillMobEffect {
    public MindControlEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    public boolean effectSourceRemoved(Player source) {
        return source.m_213877_() || !source.m_6084_();
    }

    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.m_9236_().m_5776_()) return;
        Player source = TensuraEffectsCapability.getEffectSource(entity, this);
        if (source == null || effectSourceRemoved(source)) entity.m_21195_(this);
    }

    public boolean m_6584_(int duration, int amplifier) {
        return duration % 20 == 0;
    }
}
