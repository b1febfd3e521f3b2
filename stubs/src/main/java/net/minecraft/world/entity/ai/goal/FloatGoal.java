// Stand-in for Minecraft's FloatGoal: shell, members not written yet.
package net.minecraft.world.entity.ai.goal;

public class FloatGoal {
}
