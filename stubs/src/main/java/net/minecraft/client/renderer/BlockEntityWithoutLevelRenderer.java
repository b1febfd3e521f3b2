// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: base of custom item renderers; draws nothing.
package net.minecraft.client.renderer;

/**
 * Empty in this stub, unlike Minecraft, which renders items here.
 */
public class BlockEntityWithoutLevelRenderer {
}
