// Stand-in for Minecraft's MoveThroughVillageGoal: wander through villages at night.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

import java.util.function.BooleanSupplier;

public class MoveThroughVillageGoal extends Goal {
    protected final PathfinderMob f_25582_;
    private final double speedModifier;
    private final boolean onlyAtNight;
    private final int distanceToPoi;
    private final BooleanSupplier canDealWithDoors;

    public MoveThroughVillageGoal(PathfinderMob mob, double speedModifier, boolean onlyAtNight, int distanceToPoi, BooleanSupplier canDealWithDoors) {
        this.f_25582_ = mob; this.speedModifier = speedModifier; this.onlyAtNight = onlyAtNight;
        this.distanceToPoi = distanceToPoi; this.canDealWithDoors = canDealWithDoors;
    }

    /**
     * Always false, so unlike the game the mob never walks through villages.
     */
    @Override
    public boolean m_8036_() { return false; }
}
