// Stand-in for Minecraft's GoalUtils: shell, members not written yet.
package net.minecraft.world.entity.ai.util;

public class GoalUtils {
}
