// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: shell, members not written yet.
package net.minecraft.world.entity.ai.goal;

public class WaterAvoidingRandomStrollGoal {
}
