// Stand-in for Minecraft's BreakDoorGoal: shell, members not written yet.
package net.minecraft.world.entity.ai.goal;

public class BreakDoorGoal {
}
