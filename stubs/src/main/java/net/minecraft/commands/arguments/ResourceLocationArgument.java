// Stand-in for Minecraft's ResourceLocationArgument: shell, members not written yet.
package net.minecraft.commands.arguments;

public class ResourceLocationArgument {
}
