// Stand-in for Minecraft's FluidTags: the lava tag, holding the lava block's fluid.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    /**
     * Lacks flowing lava, unlike vanilla's tag.
     */
    public static final TagKey<Fluid> f_13132_ = TagKey.m_203882_(Registry.f_122899_, new ResourceLocation("minecraft", "lava"))
            .add(Blocks.LAVA.m_49966_().m_60819_().m_76152_());

    private FluidTags() {
    }
}
