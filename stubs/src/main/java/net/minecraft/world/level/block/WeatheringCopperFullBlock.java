// Stand-in for Minecraft's WeatheringCopperFullBlock: a full copper block at one weathering stage.
package net.minecraft.world.level.block;

public class WeatheringCopperFullBlock extends Block implements WeatheringCopper {
    public WeatheringCopperFullBlock(Properties properties) {
        super(properties);
    }
}
