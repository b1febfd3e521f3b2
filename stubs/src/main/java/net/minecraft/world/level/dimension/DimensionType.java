// Stand-in for Minecraft's DimensionType: only named by registry keys here.
package net.minecraft.world.level.dimension;

public class DimensionType {
}
