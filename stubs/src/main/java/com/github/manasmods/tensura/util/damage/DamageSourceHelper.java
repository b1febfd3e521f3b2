// Stand-in for Tensura's DamageSourceHelper: classifies damage sources by their Tensura id, attaches skill costs, spiritual damage.
package com.github.manasmods.tensura.util.damage;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSourceHelper {
    private static boolean idHas(DamageSource source, String... words) {
        if (!(source instanceof TensuraDamageSource tensura)) return false;
        for (String word : words) if (tensura.getId().contains(word)) return true;
        return false;
    }

    public static boolean isSpatialDamage(DamageSource source) { return idHas(source, "spatial", "space", "dimension"); }
    public static boolean isGravityDamage(DamageSource source) { return idHas(source, "gravity"); }
    public static boolean isFireDamage(DamageSource source) { return source.m_19384_() || idHas(source, "fire", "flame", "burn"); }
    public static boolean isWindDamage(DamageSource source) { return idHas(source, "wind", "air"); }
    public static boolean isLightningDamage(DamageSource source) { return idHas(source, "lightning", "electric", "thunder"); }
    public static boolean isWaterDamage(DamageSource source) { return idHas(source, "water"); }
    public static boolean isEarthDamage(DamageSource source) { return idHas(source, "earth", "stone"); }
    public static boolean isSpiritual(DamageSource source) { return idHas(source, "soul", "spirit"); }
    public static boolean isCold(DamageSource source) { return idHas(source, "cold", "frost", "ice", "chill"); }
    public static boolean isHeat(DamageSource source) { return isFireDamage(source) || idHas(source, "heat"); }
    public static boolean isTemperature(DamageSource source) { return isCold(source) || isHeat(source); }
    public static boolean isPierce(DamageSource source) { return source.m_19360_() || idHas(source, "pierce"); }
    public static boolean isPoison(DamageSource source) { return idHas(source, "poison"); }
    public static boolean isAbnormal(DamageSource source) { return idHas(source, "corrosion", "poison", "insanity", "fear", "curse"); }

    public static boolean isPhysicalAttack(DamageSource source) {
        return source.m_7640_() != null && !source.m_19387_() && !source.m_19384_() && !(source instanceof TensuraDamageSource);
    }

    public static DamageSource addSkillAndCost(DamageSource source, double mpCost, ManasSkillInstance instance) {
        TensuraDamageSource tensura = source instanceof TensuraDamageSource t ? t : new TensuraDamageSource("tensura.skill", source.m_7639_());
        return tensura.setMpCost(mpCost).setSkill(instance);
    }

    public static void markHurt(LivingEntity target, LivingEntity attacker) {
        if (attacker != null) target.m_6703_(attacker);
    }

    public static void directSpiritualHurt(LivingEntity target, Player attacker, float amount) {
        directSpiritualHurt(target, attacker, attacker == null ? TensuraDamageSources.SOUL_SCATTER : TensuraDamageSources.soulConsume(attacker), amount);
    }

    public static void directSpiritualHurt(LivingEntity target, LivingEntity attacker, DamageSource source, float amount) {
        TensuraEPCapability.getFrom(target).ifPresent(cap -> {
            cap.setSpiritualHealth(Math.max(0.0, cap.getSpiritualHealth() - amount));
            if (cap.getSpiritualHealth() <= 0.0) target.m_6469_(source, Float.MAX_VALUE);
        });
        if (attacker != null) markHurt(target, attacker);
        TensuraEPCapability.sync(target);
    }
}
