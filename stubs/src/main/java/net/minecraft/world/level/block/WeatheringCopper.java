// Stand-in for Minecraft's WeatheringCopper: shell, members not written yet.
package net.minecraft.world.level.block;

public class WeatheringCopper {
}
