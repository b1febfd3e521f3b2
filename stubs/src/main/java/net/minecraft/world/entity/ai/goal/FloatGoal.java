// Stand-in for Minecraft's FloatGoal: swim up while in water.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    /**
     * Minecraft's goal also takes the JUMP flag and lets navigation float; this does neither.
     */
    public FloatGoal(Mob mob) { this.mob = mob; }

    @Override
    public boolean m_8036_() { return mob.m_20069_() || mob.m_20077_(); }
}
