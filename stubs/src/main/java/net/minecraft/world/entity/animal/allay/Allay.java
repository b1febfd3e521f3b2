// Stand-in for Minecraft's Allay: shell, members not written yet.
package net.minecraft.world.entity.animal.allay;

public class Allay {
}
