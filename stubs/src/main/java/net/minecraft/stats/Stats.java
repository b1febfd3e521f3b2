// Stand-in for Minecraft's Stats: shell, members not written yet.
package net.minecraft.stats;

public class Stats {
}
