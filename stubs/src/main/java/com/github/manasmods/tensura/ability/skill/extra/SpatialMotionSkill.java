// Stand-in for Tensura's SpatialMotionSkill: the extra skill that warps its holder where it looks, after a charge unless it can warp at once.
package com.github.manasmods.tensura.ability.skill.extra;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.Skill;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;

public class SpatialMotionSkill extends Skill {
    /** Ticks the key is held to charge a warp. */
    private static final int CHARGE_TICKS = 20;

    public SpatialMotionSkill() {
        super(SkillType.EXTRA);
    }

    public static void warp(LivingEntity entity, double x, double y, double z) {
        entity.m_6021_(x, y, z);
        entity.f_19789_ = 0.0F;
    }

    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity) {
        if (SkillUtils.canInstantWarp(entity)) warpToSight(entity);
    }

    @Override
    public void onRelease(ManasSkillInstance instance, LivingEntity entity, int heldTicks) {
        if (heldTicks >= CHARGE_TICKS && !SkillUtils.canInstantWarp(entity)) warpToSight(entity);
    }

    /** In front of the face of the block looked at, up to 50 blocks away. */
    private static void warpToSight(LivingEntity entity) {
        BlockHitResult result = SkillHelper.getPlayerPOVHitResult(entity.m_9236_(), entity, ClipContext.Fluid.NONE, 50.0);
        BlockPos pos = result.m_82425_().m_121945_(result.m_82434_());
        warp(entity, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }
}
