// Stand-in for Minecraft's GameType: shell, members not written yet.
package net.minecraft.world.level;

public class GameType {
}
