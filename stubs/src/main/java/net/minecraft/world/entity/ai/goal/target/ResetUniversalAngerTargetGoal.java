// Stand-in for Minecraft's ResetUniversalAngerTargetGoal: neutral mobs forget universal anger.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class ResetUniversalAngerTargetGoal<T extends Mob & NeutralMob> extends Goal {
    private final T mob;
    private final boolean alertOthersOfSameType;

    public ResetUniversalAngerTargetGoal(T mob, boolean alertOthersOfSameType) {
        this.mob = mob; this.alertOthersOfSameType = alertOthersOfSameType;
    }

    /**
     * Never starts, unlike the game's reset after universal anger.
     */
    @Override
    public boolean m_8036_() { return false; }
}
