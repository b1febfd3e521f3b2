/*
 * Declares a unique-type skill that adds no behaviour beyond its base class defaults.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.tensura.ability.skill.Skill;

public class BladeMasterSkill extends Skill {
    public BladeMasterSkill() {
        super(SkillType.UNIQUE);
    }
}
