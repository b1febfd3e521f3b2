// Stand-in for Minecraft's Vec3: shell, members not written yet.
package net.minecraft.world.phys;

public class Vec3 {
}
