// Stand-in for Minecraft's Item: shell, members not written yet.
package net.minecraft.world.item;

public class Item {
}
