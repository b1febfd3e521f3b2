// Stand-in for Minecraft's GameEvent: shell, members not written yet.
package net.minecraft.world.level.gameevent;

public class GameEvent {
}
