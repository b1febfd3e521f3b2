// Stand-in for Minecraft's ItemLike: shell, members not written yet.
package net.minecraft.world.level;

public class ItemLike {
}
