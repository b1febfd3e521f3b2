// Stand-in for Tensura's ThoughtCommunicationSkill: orders the user's subordinates to attack what the user looks at, or to drop their targets and move.
package com.github.manasmods.tensura.ability.skill.common;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.skill.Skill;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import java.util.List;

public class ThoughtCommunicationSkill extends Skill {
    public ThoughtCommunicationSkill() {
        super(SkillType.COMMON);
    }

    private static List<Mob> subordinates(LivingEntity owner) {
        return owner.m_9236_().m_6443_(Mob.class, owner.m_20191_().m_82400_(64.0), mob -> SkillHelper.isSubordinate(owner, mob));
    }

    public static void targetingBehaviour(ManasSkillInstance instance, LivingEntity entity) {
        LivingEntity target = SkillHelper.getTargetingEntity(entity, 30.0, false);
        if (target == null || SkillHelper.isSubordinate(entity, target)) return;
        for (Mob mob : subordinates(entity)) mob.m_6710_(target);
    }

    public static void movementBehaviour(ManasSkillInstance instance, LivingEntity entity) {
        for (Mob mob : subordinates(entity)) mob.m_6710_(null);
    }
}
