// Stand-in for Minecraft's Explosion: picks the blocks in its radius and the entities near it, posts Detonate, hurts, then breaks blocks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

public class Explosion {
    public enum BlockInteraction { NONE, BREAK, DESTROY }

    private final Level level;
    private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final BlockInteraction interaction;
    private final List<BlockPos> toBlow = new ArrayList<>();

    /**
     * fire is ignored here. Minecraft sets fires when the explosion is finished.
     */
    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.interaction = interaction;
    }

    public void m_46061_() {
        int r = (int) Math.ceil(radius);
        BlockPos center = new BlockPos(x, y, z);
        if (interaction != BlockInteraction.NONE) {
            // Blocks are picked by distance alone. Minecraft casts rays whose strength is worn
            // down by block resistance, so sturdy blocks survive and shield the blocks behind
            // them.
            for (BlockPos pos : BlockPos.m_121976_(-r, -r, -r, r, r, r)) {
                if (pos.m_123341_() * pos.m_123341_() + pos.m_123342_() * pos.m_123342_() + pos.m_123343_() * pos.m_123343_() > radius * radius) continue;
                BlockPos at = center.m_7918_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                if (!level.m_8055_(at).m_60795_()) toBlow.add(at);
            }
        }
        double reach = radius * 2.0;
        List<Entity> hit = level.m_6249_(source, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach), e -> true);
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, this, hit));
        DamageSource damage = (source != null ? new EntityDamageSource("explosion.player", source) : new DamageSource("explosion")).m_19375_();
        for (Entity entity : hit) {
            double impact = 1.0 - Math.sqrt(entity.m_20275_(x, y, z)) / reach;
            // Unlike Minecraft, there is no exposure factor or knockback here, and the damage is
            // not rounded down to a whole number.
            if (impact > 0) entity.m_6469_(damage, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
        }
    }

    public void m_46075_(boolean spawnParticles) {
        for (BlockPos pos : toBlow) level.m_46953_(pos, interaction == BlockInteraction.BREAK, source);
    }

    public List<BlockPos> m_46081_() { return toBlow; }
}
