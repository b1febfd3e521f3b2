// Stand-in for Tensura's ThoughtAccelerationSkill: toggling adds or removes an attack-speed modifier under the caller's id.
package com.github.manasmods.tensura.ability.skill.extra;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import java.util.UUID;

public class ThoughtAccelerationSkill extends Skill {
    public ThoughtAccelerationSkill() {
        super(SkillType.EXTRA);
    }

    public static void onToggle(ManasSkillInstance instance, LivingEntity entity, UUID id, boolean on) {
        AttributeInstance attackSpeed = entity.m_21051_(Attributes.f_22283_);
        if (attackSpeed == null) return;
        attackSpeed.m_22120_(id);
        if (on) attackSpeed.m_22125_(new AttributeModifier(id, "Thought Acceleration", instance.isMastered(entity) ? 1.0 : 0.5, AttributeModifier.Operation.MULTIPLY_TOTAL));
    }
}
