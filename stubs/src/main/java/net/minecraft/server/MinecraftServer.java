// Stand-in for Minecraft's MinecraftServer: shell, members not written yet.
package net.minecraft.server;

public class MinecraftServer {
}
