// Stand-in for Minecraft's Panda: shell, members not written yet.
package net.minecraft.world.entity.animal;

public class Panda {
}
