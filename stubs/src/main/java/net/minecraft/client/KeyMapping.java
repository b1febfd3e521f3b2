// Stand-in for Minecraft's KeyMapping: shell, members not written yet.
package net.minecraft.client;

public class KeyMapping {
}
