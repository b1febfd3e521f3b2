// Stand-in for Tensura's CharmSkill: the charm intrinsic skill; tells whether a target can be mind-controlled.
package com.github.manasmods.tensura.ability.skill.intrinsic;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class CharmSkill extends Skill {
    public CharmSkill() {
        super(SkillType.INTRINSIC);
    }

    public static boolean canMindControl(LivingEntity target, Level level) {
        return target.m_6084_() && !SkillUtils.hasSkill(target, ResistanceSkills.ABNORMAL_CONDITION_NULLIFICATION.get());
    }
}
