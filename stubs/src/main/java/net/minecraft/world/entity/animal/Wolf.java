// Stand-in for Minecraft's Wolf: shell, members not written yet.
package net.minecraft.world.entity.animal;

public class Wolf {
}
