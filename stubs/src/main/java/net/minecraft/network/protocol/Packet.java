// Stand-in for Minecraft's Packet: a message from server to client (delivered by whoever routes it; no wire format here).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
