// Stand-in for Minecraft's Player: shell, members not written yet.
package net.minecraft.world.entity.player;

public class Player {
}
