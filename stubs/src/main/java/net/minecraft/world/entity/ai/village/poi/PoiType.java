// Stand-in for Minecraft's PoiType: shell, members not written yet.
package net.minecraft.world.entity.ai.village.poi;

public class PoiType {
}
