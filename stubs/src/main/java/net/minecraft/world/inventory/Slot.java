// Stand-in for Minecraft's Slot: shell, members not written yet.
package net.minecraft.world.inventory;

public class Slot {
}
