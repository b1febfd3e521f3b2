// Stand-in for Minecraft's MutableComponent: shell, members not written yet.
package net.minecraft.network.chat;

public class MutableComponent {
}
