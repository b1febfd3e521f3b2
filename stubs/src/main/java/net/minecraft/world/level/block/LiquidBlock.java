// Stand-in for Minecraft's LiquidBlock: a block that is a fluid; each of its states holds that fluid.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    private final FluidState fluid;

    public LiquidBlock(Fluid fluid, Properties properties) {
        super(properties);
        this.fluid = new FluidState(fluid);
    }

    /**
     * Returns one fluid state for every block state, unlike Minecraft.
     */
    @Override
    public FluidState m_5888_(BlockState state) { return fluid; }
}
