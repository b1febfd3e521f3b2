// Stand-in for Minecraft's AABB: shell, members not written yet.
package net.minecraft.world.phys;

public class AABB {
}
