/*
 * An ultimate-type skill that only sets its type on construction.
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.tensura.ability.skill.Skill;

public class SamaelSkill extends Skill {
    public SamaelSkill(){
        super(SkillType.ULTIMATE);
    }
}
