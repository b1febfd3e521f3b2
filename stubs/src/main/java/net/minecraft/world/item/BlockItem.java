// Stand-in for Minecraft's BlockItem: the item form of a block; used on a block face, it places its block in the space in front of that face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    /**
     * Never replaces the clicked block or plays a sound, unlike Minecraft.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        BlockState there = level.m_8055_(pos);
        // Only air or a fluid gives way to the placed block.
        if (!there.m_60795_() && there.m_60819_().m_76178_() || !level.m_7731_(pos, block.m_49966_(), 11)) return InteractionResult.FAIL;
        if (!context.m_43723_().m_150110_().f_35937_) context.m_43722_().m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
