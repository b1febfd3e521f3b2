// Stand-in for Minecraft's ChatFormatting: shell, members not written yet.
package net.minecraft;

public class ChatFormatting {
}
