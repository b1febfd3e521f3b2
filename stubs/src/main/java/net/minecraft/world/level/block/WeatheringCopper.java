// Stand-in for Minecraft's WeatheringCopper: copper blocks that age; the previous stage of a block is looked up in a plain map (exposed copper was a copper block).
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Optional;
import net.minecraft.world.level.block.state.BlockState;

public interface WeatheringCopper {
    /**
     * Only exposed copper steps back here; Minecraft maps every stage.
     */
    Map<Block, Block> PREVIOUS_BY_BLOCK = Map.of(Blocks.EXPOSED_COPPER, Blocks.COPPER_BLOCK);

    static Optional<BlockState> m_154899_(BlockState state) {
        return Optional.ofNullable(PREVIOUS_BY_BLOCK.get(state.m_60734_())).map(b -> b.m_152465_(state));
    }
}
