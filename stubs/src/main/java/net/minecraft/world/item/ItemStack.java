// Stand-in for Minecraft's ItemStack: shell, members not written yet.
package net.minecraft.world.item;

public class ItemStack {
}
