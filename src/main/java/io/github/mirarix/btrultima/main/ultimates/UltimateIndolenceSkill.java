/*
 * Ultimate-type skill whose only behaviour of its own is supplying its icon texture.
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.tensura.ability.skill.Skill;

import net.minecraft.resources.ResourceLocation;

public class UltimateIndolenceSkill extends Skill {
    public UltimateIndolenceSkill() {
        super(SkillType.ULTIMATE);
    }

    @Override
    public ResourceLocation getSkillIcon() {
        // Icon path under the btrultima namespace in textures/skill/special.
        return new ResourceLocation("btrultima","textures/skill/special/ultimate_indolence.png");
    }
}
