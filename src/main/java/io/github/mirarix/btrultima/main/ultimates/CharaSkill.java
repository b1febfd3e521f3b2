/*
 * An ultimate-type skill that adds no behaviour beyond setting its type on construction.
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.tensura.ability.skill.Skill;

public class CharaSkill extends Skill {
    public CharaSkill() {
        super(SkillType.ULTIMATE);
    }
}
