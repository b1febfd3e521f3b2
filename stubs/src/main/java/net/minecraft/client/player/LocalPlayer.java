// Stand-in for Minecraft's LocalPlayer: shell, members not written yet.
package net.minecraft.client.player;

public class LocalPlayer {
}
