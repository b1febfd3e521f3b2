// Stand-in for Minecraft's SitWhenOrderedToGoal: a tamed animal sits when its owner orders it.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToGoal extends Goal {
    private final TamableAnimal mob;

    public SitWhenOrderedToGoal(TamableAnimal mob) { this.mob = mob; }

    /**
     * Minecraft also refuses in water or midair; this does not.
     */
    @Override
    public boolean m_8036_() { return mob.m_21824_() && mob.m_21827_(); }
}
