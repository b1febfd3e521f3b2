/*
 * Ultimate-type skill that adds nothing beyond its type.
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.tensura.ability.skill.Skill;

public class XishenSkill extends Skill {
    public XishenSkill() {
        super(SkillType.ULTIMATE);
    }
}
