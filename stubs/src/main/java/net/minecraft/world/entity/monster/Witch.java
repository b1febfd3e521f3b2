// Stand-in for Minecraft's Witch: shell, members not written yet.
package net.minecraft.world.entity.monster;

public class Witch {
}
