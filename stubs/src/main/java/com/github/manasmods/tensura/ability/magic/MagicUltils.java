// Stand-in for Tensura's MagicUltils: casting-speed factor from the caster's skills.
package com.github.manasmods.tensura.ability.magic;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import net.minecraft.world.entity.LivingEntity;

public class MagicUltils {
    public static double castingSpeedMultipiler(LivingEntity entity) {
        return SkillUtils.hasSkill(entity, ExtraSkills.CHANT_ANNULMENT.get()) ? 0.5 : 1.0;
    }
}
