/*
 * Applies a periodic area effect around the holder: it gathers entities from a box reaching 15 on
 * each axis around the holder's position and hits each living one that is under 10% of its max
 * health or has less EP than the holder with TRUDamageTypes.RAPHAELDAMAGE for ten times its max
 * health. The effect's source, entities for which m_7307_ with the holder is true, and
 * TensuraTamableEntity instances whose m_21824_ is true are spared. m_6584_ reports true only for
 * duration values that are multiples of 5.
 */
package io.github.mirarix.btrultima.effects;

import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.effect.template.TensuraMobEffect;
import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;

import io.github.mirarix.btrultima.util.TRUDamageTypes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RaphaelEffect extends TensuraMobEffect {
    public RaphaelEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    @Override
    public void m_6742_(LivingEntity entity, int pAmplifier) {
        // The holder's EP is read once per run and then compared against every candidate in the
        // loop below.
        double ownerEP = TensuraEPCapability.getEP(entity);
        AABB border = new AABB(
                entity.m_20185_() - 15.0,
                entity.m_20186_() - 15.0,
                entity.m_20189_() - 15.0,
                entity.m_20185_() + 15.0,
                entity.m_20186_() + 15.0,
                entity.m_20189_() + 15.0);

        List<Entity> entities = entity.f_19853_.m_6249_((Entity)null, border, e -> e.m_6084_());
        List<Entity> ret = new ArrayList<>();
        Vec3 pC = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        int radius = 30;
        for (Entity other : entities) {
            double x = other.m_20185_();
            double y = other.m_20186_();
            double z = other.m_20189_();
            double cmp =(radius * radius
                            - (other.m_20185_() - x) * (other.m_20185_() - x)
                            - (other.m_20186_() - y) * (other.m_20186_() - y)
                            - (other.m_20189_() - z) * (other.m_20189_() - z));
            if(cmp > 0) {
                ret.add(other);
            }
        }
        for(Entity other : ret) {
            if (other instanceof LivingEntity livingEntity) {
                // Targets below 10% health or with less EP than the effect holder
                boolean shouldConsume = livingEntity.m_21223_() < (livingEntity.m_21233_() * 0.1) || TensuraEPCapability.getEP(livingEntity) < ownerEP;
                if (shouldConsume) {
                    if (other != TensuraEffectsCapability.getEffectSource(entity, this) && !other.m_7307_(entity)) {
                        if (!(other instanceof TensuraTamableEntity tamed) || !tamed.m_21824_()) {
                            // Damage scales with the target's own max health, e.g. a target with
                            // 40 max health takes 400.
                            other.m_6469_(TRUDamageTypes.RAPHAELDAMAGE, livingEntity.m_21233_() * 10f);
                        }
                    }
                }
            }
        }
    }

    public boolean m_6584_(int pDuration, int pAmplifier) {
        // For example 100 and 105 give true, while 101 through 104 give false.
        return pDuration % 5 == 0;
    }
}
