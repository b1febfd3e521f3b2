// Stand-in for Minecraft's Phantom: shell, members not written yet.
package net.minecraft.world.entity.monster;

public class Phantom {
}
