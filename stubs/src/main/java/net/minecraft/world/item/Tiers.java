// Stand-in for Minecraft's Tiers: shell, members not written yet.
package net.minecraft.world.item;

public class Tiers {
}
