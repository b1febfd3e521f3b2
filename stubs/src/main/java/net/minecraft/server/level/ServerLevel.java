// Stand-in for Minecraft's ServerLevel: shell, members not written yet.
package net.minecraft.server.level;

public class ServerLevel {
}
