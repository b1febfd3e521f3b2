// Stand-in for Minecraft's AbstractClientPlayer: shell, members not written yet.
package net.minecraft.client.player;

public class AbstractClientPlayer {
}
