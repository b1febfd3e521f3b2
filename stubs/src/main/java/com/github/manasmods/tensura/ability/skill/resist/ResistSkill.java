// Stand-in for Tensura's ResistSkill: a resistance skill; damage that bypasses invulnerability also bypasses its nullification.
package com.github.manasmods.tensura.ability.skill.resist;

import com.github.manasmods.tensura.ability.skill.Skill;
import net.minecraft.world.damagesource.DamageSource;

public class ResistSkill extends Skill {
    public ResistSkill() {
        super(SkillType.RESISTANCE);
    }

    public boolean isNullificationBypass(DamageSource damageSource) {
        return damageSource.m_19378_();
    }
}
