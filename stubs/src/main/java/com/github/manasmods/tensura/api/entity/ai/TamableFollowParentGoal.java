// Stand-in for Tensura's TamableFollowParentGoal: a young tamable mob keeps close to an adult of its kind.
package com.github.manasmods.tensura.api.entity.ai;

import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class TamableFollowParentGoal extends Goal {
    private final TensuraTamableEntity mob;
    /**
     * This is unused: unlike Tensura's goal, this stub never moves the mob toward the parent.
     */
    private final double speed;
    private TensuraTamableEntity parent;

    public TamableFollowParentGoal(TensuraTamableEntity mob, double speed) {
        this.mob = mob;
        this.speed = speed;
    }

    public boolean m_8036_() {
        if (!mob.m_6162_()) return false;
        parent = null;
        for (TensuraTamableEntity other : mob.f_19853_.m_45976_(mob.getClass(), mob.m_20191_().m_82400_(8.0))) {
            if (other != mob && !other.m_6162_()) parent = other;
        }
        return parent != null && mob.m_20280_(parent) > 9.0;
    }
}
