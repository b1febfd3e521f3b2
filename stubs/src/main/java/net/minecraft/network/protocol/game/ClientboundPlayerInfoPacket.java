// Stand-in for Minecraft's ClientboundPlayerInfoPacket: shell, members not written yet.
package net.minecraft.network.protocol.game;

public class ClientboundPlayerInfoPacket {
}
