// Stand-in for Minecraft's FluidState: the fluid inside a block space and its tag membership.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
    public static final FluidState EMPTY = new FluidState(new Fluid());

    private final Fluid fluid;

    public FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public Fluid m_76152_() { return fluid; }
    public boolean m_76178_() { return this == EMPTY; }
    public boolean m_205070_(TagKey<Fluid> tag) { return tag.contains(fluid); }
}
