// Stand-in for Minecraft's GroundPathNavigation: shell, members not written yet.
package net.minecraft.world.entity.ai.navigation;

public class GroundPathNavigation {
}
