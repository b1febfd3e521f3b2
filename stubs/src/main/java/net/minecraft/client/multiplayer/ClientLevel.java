// Stand-in for Minecraft's ClientLevel: shell, members not written yet.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
