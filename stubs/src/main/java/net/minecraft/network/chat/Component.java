// Stand-in for Minecraft's Component: shell, members not written yet.
package net.minecraft.network.chat;

public class Component {
}
