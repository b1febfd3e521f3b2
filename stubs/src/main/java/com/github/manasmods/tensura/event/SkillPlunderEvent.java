// Stand-in for Tensura's SkillPlunderEvent: cancelable event before one entity takes a skill from another; listeners may swap the skill.
package com.github.manasmods.tensura.event;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class SkillPlunderEvent extends Event {
    private final LivingEntity target;
    private final LivingEntity plunderer;
    private final boolean removeSkill;
    /**
     * Final with no setter, so listeners cannot swap it here.
     */
    private final ManasSkill skill;

    public SkillPlunderEvent(LivingEntity target, LivingEntity plunderer, boolean removeSkill, ManasSkill skill) {
        this.target = target;
        this.plunderer = plunderer;
        this.removeSkill = removeSkill;
        this.skill = skill;
    }

    public ManasSkill getSkill() {
        return skill;
    }
}
