// Stand-in for Minecraft's SnowGolem: shell, members not written yet.
package net.minecraft.world.entity.animal;

public class SnowGolem {
}
