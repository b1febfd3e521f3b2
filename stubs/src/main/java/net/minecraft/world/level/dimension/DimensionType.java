// Stand-in for Minecraft's DimensionType: shell, members not written yet.
package net.minecraft.world.level.dimension;

public class DimensionType {
}
