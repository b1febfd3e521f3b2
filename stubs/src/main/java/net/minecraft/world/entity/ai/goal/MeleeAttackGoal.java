// Stand-in for Minecraft's MeleeAttackGoal: attack the mob's target when in reach.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

import java.util.EnumSet;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() { LivingEntity t = f_25540_.m_5448_(); return t != null && t.m_6084_(); }

    @Override
    public void m_8056_() { f_25540_.m_21561_(true); }
    @Override
    public void m_8041_() { f_25540_.m_21561_(false); }

    /**
     * Unlike the game, there is no pathing toward the target and no cooldown: it attacks each tick
     * within reach.
     */
    @Override
    public void m_8037_() {
        LivingEntity t = f_25540_.m_5448_();
        if (t != null && f_25540_.m_20275_(t.m_20185_(), t.m_20186_(), t.m_20189_()) <= m_6639_(t)) f_25540_.m_7327_(t);
    }

    protected double m_6639_(LivingEntity target) { return f_25540_.m_20205_() * 2.0F * f_25540_.m_20205_() * 2.0F + target.m_20205_(); }
}
