// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: random walking on land.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected final double f_25727_;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.f_25725_ = mob; this.f_25727_ = speedModifier;
    }

    /**
     * The game can start this in water, heading for land.
     */
    @Override
    public boolean m_8036_() { return !f_25725_.m_20069_() && f_25725_.m_217043_().m_188503_(120) == 0; }
}
