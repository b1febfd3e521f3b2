// Stand-in for Minecraft's Registry: shell, members not written yet.
package net.minecraft.core;

public class Registry {
}
