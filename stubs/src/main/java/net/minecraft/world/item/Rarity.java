// Stand-in for Minecraft's Rarity: shell, members not written yet.
package net.minecraft.world.item;

public class Rarity {
}
