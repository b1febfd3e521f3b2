// Stand-in for Minecraft's ClipContext: a ray from one point to another and which blocks stop it (fluids only when it asks for them).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    public enum Block { COLLIDER, OUTLINE, VISUAL }

    public enum Fluid { NONE, SOURCE_ONLY, ANY }

    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
    }

    public Vec3 m_45702_() { return from; }
    public Vec3 m_45693_() { return to; }

    public boolean stopsAt(BlockState state) {
        // SOURCE_ONLY stops at any fluid here, not only at sources.
        if (!state.m_60819_().m_76178_()) return fluid != Fluid.NONE;
        return block == Block.COLLIDER ? state.m_60767_().m_76334_() : !state.m_60795_();
    }
}
