// Stand-in for Minecraft's ServerPlayer: shell, members not written yet.
package net.minecraft.server.level;

public class ServerPlayer {
}
