// Stand-in for Minecraft's BlockItem: shell, members not written yet.
package net.minecraft.world.item;

public class BlockItem {
}
