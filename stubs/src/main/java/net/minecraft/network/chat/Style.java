// Stand-in for Minecraft's Style: shell, members not written yet.
package net.minecraft.network.chat;

public class Style {
}
