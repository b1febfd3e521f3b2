// Stand-in for Minecraft's BeehiveBlockEntity: a hive holding bees, which it releases into the level on demand.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class BeehiveBlockEntity extends BlockEntity {
    public enum BeeReleaseStatus { HONEY_DELIVERED, BEE_RELEASED, EMERGENCY }

    public final List<Entity> stored = new ArrayList<>();

    public BeehiveBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    /**
     * The status is ignored here, so every stored bee leaves to the block above the hive even at
     * night or in rain, unlike Minecraft.
     */
    public List<Entity> m_58748_(Player player, BlockState state, BeeReleaseStatus status) {
        List<Entity> released = new ArrayList<>(stored);
        stored.clear();
        for (Entity bee : released) {
            bee.m_6034_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1, f_58858_.m_123343_() + 0.5);
            if (f_58857_ != null) f_58857_.m_7967_(bee);
        }
        return released;
    }
}
