/*
 * Holds one shared Tensura damage source keyed "btrultima.raphael": no knockback, not counted as
 * Tensura magic, with 1.75 passed to setIgnoreBarrier.
 */
package io.github.mirarix.btrultima.util;

import com.github.manasmods.tensura.util.damage.TensuraDamageSource;

import net.minecraft.world.damagesource.DamageSource;

public class TRUDamageTypes {
    public static DamageSource RADIUSDAMAGE = new TensuraDamageSource("btrultima.raphael").setNoKnock().setNotTensuraMagic()
            .setIgnoreBarrier(1.75f).m_181120_().m_19389_().m_19382_().m_238403_().m_19380_();
}
