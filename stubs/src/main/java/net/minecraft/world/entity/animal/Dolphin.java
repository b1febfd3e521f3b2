// Stand-in for Minecraft's Dolphin: shell, members not written yet.
package net.minecraft.world.entity.animal;

public class Dolphin {
}
