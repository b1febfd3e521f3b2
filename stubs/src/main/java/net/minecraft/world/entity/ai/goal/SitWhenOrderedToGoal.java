// Stand-in for Minecraft's SitWhenOrderedToGoal: shell, members not written yet.
package net.minecraft.world.entity.ai.goal;

public class SitWhenOrderedToGoal {
}
