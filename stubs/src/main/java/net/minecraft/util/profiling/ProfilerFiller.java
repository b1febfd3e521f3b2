// Stand-in for Minecraft's ProfilerFiller: shell, members not written yet.
package net.minecraft.util.profiling;

public class ProfilerFiller {
}
