// Stand-in for Minecraft's Cat: shell, members not written yet.
package net.minecraft.world.entity.animal;

public class Cat {
}
