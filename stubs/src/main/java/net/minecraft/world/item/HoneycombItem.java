// Stand-in for Minecraft's HoneycombItem: shell, members not written yet.
package net.minecraft.world.item;

public class HoneycombItem {
}
