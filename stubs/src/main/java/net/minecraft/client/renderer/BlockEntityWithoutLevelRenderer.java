// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: shell, members not written yet.
package net.minecraft.client.renderer;

public class BlockEntityWithoutLevelRenderer {
}
