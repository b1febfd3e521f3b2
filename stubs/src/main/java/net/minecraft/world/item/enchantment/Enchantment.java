// Stand-in for Minecraft's Enchantment: only the parameter type of the enchanting-table filter here.
package net.minecraft.world.item.enchantment;

public abstract class Enchantment {
}
