// Stand-in for Minecraft's Commands: shell, members not written yet.
package net.minecraft.commands;

public class Commands {
}
