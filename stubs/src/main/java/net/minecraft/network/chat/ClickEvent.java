// Stand-in for Minecraft's ClickEvent: shell, members not written yet.
package net.minecraft.network.chat;

public class ClickEvent {
}
