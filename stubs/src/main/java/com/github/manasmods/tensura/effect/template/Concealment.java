// Stand-in for Tensura's Concealment: effects that hide their bearer make nearby mobs drop it as a target.
package com.github.manasmods.tensura.effect.template;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public interface Concealment {
    default void concealing(LivingEntity entity, double range, int interval) {
        if (entity.m_9236_().m_5776_() || interval <= 0 || entity.f_19797_ % interval != 0) return;
        for (Mob mob : entity.m_9236_().m_45976_(Mob.class, entity.m_20191_().m_82400_(range))) {
            if (mob.m_5448_() == entity) mob.m_6710_(null);
        }
    }
}
