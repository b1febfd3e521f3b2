// Stand-in for Minecraft's BreedGoal: shell, members not written yet.
package net.minecraft.world.entity.ai.goal;

public class BreedGoal {
}
