// Stand-in for Minecraft's BreakDoorGoal: break doors on the way, on allowed difficulties.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Mob;

import java.util.function.Predicate;

public class BreakDoorGoal extends Goal {
    protected final Mob f_25189_;
    private final Predicate<Difficulty> validDifficulties;

    public BreakDoorGoal(Mob mob, Predicate<Difficulty> validDifficulties) {
        this.f_25189_ = mob; this.validDifficulties = validDifficulties;
    }

    /**
     * This never starts, while Minecraft's goal can.
     */
    @Override
    public boolean m_8036_() { return false; }
}
