// Stand-in for Minecraft's TamableAnimal: shell, members not written yet.
package net.minecraft.world.entity;

public class TamableAnimal {
}
