// Stand-in for Minecraft's Minecraft: shell, members not written yet.
package net.minecraft.client;

public class Minecraft {
}
