// Stand-in for Minecraft's InteractionHand: shell, members not written yet.
package net.minecraft.world;

public class InteractionHand {
}
