// Stand-in for Minecraft's CommandSourceStack: shell, members not written yet.
package net.minecraft.commands;

public class CommandSourceStack {
}
