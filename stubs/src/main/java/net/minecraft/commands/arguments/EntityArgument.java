// Stand-in for Minecraft's EntityArgument: shell, members not written yet.
package net.minecraft.commands.arguments;

public class EntityArgument {
}
