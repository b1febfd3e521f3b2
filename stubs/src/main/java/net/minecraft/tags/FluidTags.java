// Stand-in for Minecraft's FluidTags: shell, members not written yet.
package net.minecraft.tags;

public class FluidTags {
}
