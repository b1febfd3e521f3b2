// Stand-in for Tensura's MobEffectHelper: effect queries shared by skills.
package com.github.manasmods.tensura.effect.template;

import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectHelper {
    public static boolean noTeleportation(LivingEntity entity) {
        return entity.m_21023_(TensuraMobEffects.SPATIAL_BLOCKADE.get()) || entity.m_21023_(TensuraMobEffects.INFINITE_IMPRISONMENT.get());
    }
}
