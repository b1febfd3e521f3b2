// Stand-in for Minecraft's ClientboundAnimatePacket: shell, members not written yet.
package net.minecraft.network.protocol.game;

public class ClientboundAnimatePacket {
}
