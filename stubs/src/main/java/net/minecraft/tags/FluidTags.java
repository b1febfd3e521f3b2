// Stand-in for Minecraft's FluidTags: the lava tag (no fluid exists in this world, so it stays empty).
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> f_13132_ = TagKey.m_203882_(Registry.f_122899_, new ResourceLocation("minecraft", "lava"));

    private FluidTags() {
    }
}
