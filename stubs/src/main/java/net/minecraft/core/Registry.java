// Stand-in for Minecraft's Registry: only the root keys of the registries the code names (dimensions, dimension types, blocks, fluids).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.material.Fluid;

public abstract class Registry<T> {
    public static final ResourceKey<Registry<DimensionType>> f_122818_ = ResourceKey.m_135788_(new ResourceLocation("minecraft", "dimension_type"));
    public static final ResourceKey<Registry<Block>> f_122901_ = ResourceKey.m_135788_(new ResourceLocation("minecraft", "block"));
    public static final ResourceKey<Registry<Fluid>> f_122899_ = ResourceKey.m_135788_(new ResourceLocation("minecraft", "fluid"));
    public static final ResourceKey<Registry<Level>> f_122819_ = ResourceKey.m_135788_(new ResourceLocation("minecraft", "dimension"));
}
