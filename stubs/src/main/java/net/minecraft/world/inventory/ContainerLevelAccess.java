// Stand-in for Minecraft's ContainerLevelAccess: shell, members not written yet.
package net.minecraft.world.inventory;

public class ContainerLevelAccess {
}
