// Stand-in for Forge's PacketDistributor: shell, members not written yet.
package net.minecraftforge.network;

public class PacketDistributor {
}
