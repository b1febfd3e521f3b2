// Stand-in for Minecraft's Tier: shell, members not written yet.
package net.minecraft.world.item;

public class Tier {
}
