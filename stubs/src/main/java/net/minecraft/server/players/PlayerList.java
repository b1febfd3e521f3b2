// Stand-in for Minecraft's PlayerList: shell, members not written yet.
package net.minecraft.server.players;

public class PlayerList {
}
