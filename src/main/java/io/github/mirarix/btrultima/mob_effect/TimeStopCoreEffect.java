/*
 * Spreads TIMESTOP to living entities around its holder on every twentieth duration tick.
 * TRUltimaHelper.DrawCircle supplies the entities for radius 160, and the holder itself is never
 * affected.
 */
package io.github.mirarix.btrultima.mob_effect;

import com.github.manasmods.tensura.effect.template.DamageAction;
import com.github.manasmods.tensura.effect.template.TensuraMobEffect;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.util.TRUltimaHelper;

import java.util.List;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class TimeStopCoreEffect extends TensuraMobEffect implements DamageAction {

    public TimeStopCoreEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    public void m_6742_(@NotNull LivingEntity pLivingEntity, int pAmplifier) {
        // The 160 and false are passed straight to TRUltimaHelper.DrawCircle; what they control
        // depends on that helper.
        List<Entity> list = TRUltimaHelper.DrawCircle(pLivingEntity, 160,false);
        for (Entity entity1 : list) {
            if (entity1 instanceof LivingEntity living) {
                // The holder and any entity already under TIMESTOP are skipped, so an existing
                // 100-tick instance is not restarted. It can be applied again once that instance
                // runs out.
                if (living != pLivingEntity && !living.m_21023_(TRUltimaEffect.TIMESTOP.get())) {
                    living.m_7292_(new MobEffectInstance(TRUltimaEffect.TIMESTOP.get(),100,1,true,true,true));
                }
            }
        }
    }

    @Override
    public boolean m_6584_(int pDuration, int amplifier) {
        // A run is allowed when the remaining duration is a multiple of 20, for example 100, 80 or
        // 60.
        return pDuration % 20 == 0;
    }

}
