// Stand-in for Minecraft's LookAtPlayerGoal: shell, members not written yet.
package net.minecraft.world.entity.ai.goal;

public class LookAtPlayerGoal {
}
