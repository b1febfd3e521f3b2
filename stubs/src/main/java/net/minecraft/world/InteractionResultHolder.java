// Stand-in for Minecraft's InteractionResultHolder: shell, members not written yet.
package net.minecraft.world;

public class InteractionResultHolder<T> {
}
