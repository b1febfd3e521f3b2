// Stand-in for Minecraft's Rabbit: shell, members not written yet.
package net.minecraft.world.entity.animal;

public class Rabbit {
}
