// Stand-in for Minecraft's RandomLookAroundGoal: shell, members not written yet.
package net.minecraft.world.entity.ai.goal;

public class RandomLookAroundGoal {
}
