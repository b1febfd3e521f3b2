/*
 * Declares an ultimate-tier skill that only supplies its yin.png icon, leaving all behaviour to
 * the Skill base class.
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.tensura.ability.skill.Skill;

import net.minecraft.resources.ResourceLocation;

public class YinSkill extends Skill {
    public YinSkill(){
        super(SkillType.ULTIMATE);
    }
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/ultimate/yin.png");
    }
}
