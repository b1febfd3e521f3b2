// Stand-in for Minecraft's Enchantment: shell, members not written yet.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
