// Stand-in for Tensura's WanderingFollowOwnerGoal: a tamed mob far from its owner comes back, teleporting when very far.
package com.github.manasmods.tensura.api.entity.ai;

import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class WanderingFollowOwnerGoal extends Goal {
    private final TensuraTamableEntity mob;
    /**
     * This is unused, as is canFly: unlike Tensura's goal, this stub never paths the mob toward
     * its owner.
     */
    private final double speed;
    private final float startDistance, teleportDistance;
    private final boolean canFly;

    public WanderingFollowOwnerGoal(TensuraTamableEntity mob, double speed, float startDistance, float teleportDistance, boolean canFly) {
        this.mob = mob;
        this.speed = speed;
        this.startDistance = startDistance;
        this.teleportDistance = teleportDistance;
        this.canFly = canFly;
    }

    public boolean m_8036_() {
        LivingEntity owner = mob.m_21826_();
        return owner != null && owner.f_19853_ == mob.f_19853_ && mob.m_20280_(owner) > startDistance * startDistance;
    }

    public void m_8056_() {
        LivingEntity owner = mob.m_21826_();
        if (owner != null && mob.m_20280_(owner) > teleportDistance * teleportDistance) mob.m_6021_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
    }
}
