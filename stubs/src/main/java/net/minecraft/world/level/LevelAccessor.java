// Stand-in for Minecraft's LevelAccessor: shell, members not written yet.
package net.minecraft.world.level;

public class LevelAccessor {
}
