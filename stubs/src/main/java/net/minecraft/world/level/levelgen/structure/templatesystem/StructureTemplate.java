// Stand-in for Minecraft's StructureTemplate: blocks at positions relative to a corner; a missing template holds none.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    public final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();

    /**
     * The pivot, settings and random are ignored here, so blocks are never rotated or mirrored,
     * unlike Minecraft.
     */
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        if (blocks.isEmpty()) return false;
        blocks.forEach((rel, state) -> level.m_6018_().m_7731_(pos.m_7918_(rel.m_123341_(), rel.m_123342_(), rel.m_123343_()), state, flags));
        return true;
    }
}
