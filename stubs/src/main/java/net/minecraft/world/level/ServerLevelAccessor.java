// Stand-in for Minecraft's ServerLevelAccessor: shell, members not written yet.
package net.minecraft.world.level;

public class ServerLevelAccessor {
}
