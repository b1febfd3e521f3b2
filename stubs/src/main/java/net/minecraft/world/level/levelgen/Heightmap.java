// Stand-in for Minecraft's Heightmap: the kinds of column height a level can report.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    /**
     * Minecraft's ocean-floor and worldgen types are missing here.
     */
    public enum Types { WORLD_SURFACE, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES }
}
