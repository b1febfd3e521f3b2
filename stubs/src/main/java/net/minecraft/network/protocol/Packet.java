// Stand-in for Minecraft's Packet: shell, members not written yet.
package net.minecraft.network.protocol;

public class Packet {
}
