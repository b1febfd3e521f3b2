// Stand-in for Minecraft's GameRules: shell, members not written yet.
package net.minecraft.world.level;

public class GameRules {
}
