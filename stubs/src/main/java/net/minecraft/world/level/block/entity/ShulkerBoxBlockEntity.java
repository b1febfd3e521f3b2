// Stand-in for Minecraft's ShulkerBoxBlockEntity: a box holding a list of item stacks.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ShulkerBoxBlockEntity extends BlockEntity {
    public final List<ItemStack> items = new ArrayList<>();

    public ShulkerBoxBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_); }
}
