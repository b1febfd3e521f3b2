// Stand-in for Tensura's MagicInterferenceEffect: magic interference that grounds flying players who cannot still fly.
package com.github.manasmods.tensura.effect.skill.debuff;

import com.github.manasmods.tensura.effect.template.SkillMobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class MagicInterferenceEffect extends SkillMobEffect {
    public MagicInterferenceEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    public static boolean canStillFly(Player player) {
        return player.m_7500_() || player.m_5833_();
    }

    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity instanceof Player player && !canStillFly(player)) {
            player.m_150110_().f_35935_ = false;
            player.m_150110_().f_35936_ = false;
        }
    }

    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
