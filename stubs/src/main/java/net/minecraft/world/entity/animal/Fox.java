// Stand-in for Minecraft's Fox: shell, members not written yet.
package net.minecraft.world.entity.animal;

public class Fox {
}
