// Stand-in for Minecraft's KeyboardHandler: shell, members not written yet.
package net.minecraft.client;

public class KeyboardHandler {
}
