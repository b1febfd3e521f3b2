// Stand-in for Minecraft's GoalSelector: the goals of a mob, by priority (not run here).
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    /**
     * This only drops the goal, while Minecraft first stops it if running.
     */
    public void m_25363_(Goal goal) { availableGoals.removeIf(w -> w.m_26015_() == goal); }
}
