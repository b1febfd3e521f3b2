// Stand-in for Minecraft's ServerStatsCounter: a server player's stat counts for the run.
package net.minecraft.stats;

public class ServerStatsCounter extends StatsCounter {
}
