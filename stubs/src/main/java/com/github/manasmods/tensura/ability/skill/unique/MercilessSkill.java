// Stand-in for Tensura's MercilessSkill: the Merciless unique skill.
package com.github.manasmods.tensura.ability.skill.unique;

import com.github.manasmods.tensura.ability.skill.Skill;

public class MercilessSkill extends Skill {
    public MercilessSkill() {
        super(SkillType.UNIQUE);
    }
}
