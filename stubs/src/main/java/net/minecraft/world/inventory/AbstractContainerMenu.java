// Stand-in for Minecraft's AbstractContainerMenu: shell, members not written yet.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
}
