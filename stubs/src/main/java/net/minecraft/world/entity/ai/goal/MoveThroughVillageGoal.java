// Stand-in for Minecraft's MoveThroughVillageGoal: shell, members not written yet.
package net.minecraft.world.entity.ai.goal;

public class MoveThroughVillageGoal {
}
