// Stand-in for Minecraft's Turtle: shell, members not written yet.
package net.minecraft.world.entity.animal;

public class Turtle {
}
