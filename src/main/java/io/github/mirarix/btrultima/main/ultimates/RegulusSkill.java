/*
 * An ultimate-type skill whose only addition to the base class is an icon pointing at a texture in
 * the btrultima namespace.
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.tensura.ability.skill.Skill;

import net.minecraft.resources.ResourceLocation;

public class RegulusSkill extends Skill {
    public RegulusSkill() {
        super(SkillType.ULTIMATE);
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/ultimate/regulus.png");
    }
}
