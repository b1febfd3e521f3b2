// Stand-in for Tensura's StarvedSkill: the Starved unique skill; tells which skills it can take over (common, extra, resistance).
package com.github.manasmods.tensura.ability.skill.unique;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.tensura.ability.skill.Skill;

public class StarvedSkill extends Skill {
    public StarvedSkill() {
        super(SkillType.UNIQUE);
    }

    public static boolean canGain(ManasSkill skill) {
        return skill instanceof Skill s && (s.getType() == SkillType.COMMON || s.getType() == SkillType.EXTRA || s.getType() == SkillType.RESISTANCE);
    }
}
