// Stand-in for Minecraft's InteractionResult: shell, members not written yet.
package net.minecraft.world;

public class InteractionResult {
}
