// Stand-in for Tensura's SpatialMotionSkill: the extra skill whose static warp moves an entity to a point.
package com.github.manasmods.tensura.ability.skill.extra;

import com.github.manasmods.tensura.ability.skill.Skill;
import net.minecraft.world.entity.LivingEntity;

public class SpatialMotionSkill extends Skill {
    public SpatialMotionSkill() {
        super(SkillType.EXTRA);
    }

    public static void warp(LivingEntity entity, double x, double y, double z) {
        entity.m_6021_(x, y, z);
        entity.f_19789_ = 0.0F;
    }
}
