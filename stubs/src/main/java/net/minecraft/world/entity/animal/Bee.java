// Stand-in for Minecraft's Bee: shell, members not written yet.
package net.minecraft.world.entity.animal;

public class Bee {
}
