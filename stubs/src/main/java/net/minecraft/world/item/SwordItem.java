// Stand-in for Minecraft's SwordItem: shell, members not written yet.
package net.minecraft.world.item;

public class SwordItem {
}
