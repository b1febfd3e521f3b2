// Stand-in for Minecraft's PoiType: a point-of-interest type (only registered here).
package net.minecraft.world.entity.ai.village.poi;

public class PoiType {
}
