// Stand-in for Minecraft's CreativeModeTab: shell, members not written yet.
package net.minecraft.world.item;

public class CreativeModeTab {
}
