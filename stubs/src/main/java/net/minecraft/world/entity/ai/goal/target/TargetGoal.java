// Stand-in for Minecraft's TargetGoal: base of the goals that choose a mob's target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean f_26136_;
    protected LivingEntity f_26137_;

    public TargetGoal(Mob mob, boolean mustSee) { this.f_26135_ = mob; this.f_26136_ = mustSee; }

    @Override
    public void m_8056_() { f_26135_.m_6710_(f_26137_); }
    @Override
    public void m_8041_() { f_26135_.m_6710_(null); f_26137_ = null; }
}
