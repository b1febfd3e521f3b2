// Stand-in for Tensura's SkillUtils: queries and learning over an entity's skill storage, and the skill-driven combat/regen checks.
package com.github.manasmods.tensura.ability;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;
import com.github.manasmods.tensura.world.TensuraGameRules;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;

public class SkillUtils {
    public static boolean hasSkill(Entity entity, ManasSkill skill) {
        return SkillAPI.getSkillsFrom(entity).getSkill(skill).isPresent();
    }

    public static boolean isSkillToggled(Entity entity, ManasSkill skill) {
        return SkillAPI.getSkillsFrom(entity).getSkill(skill).map(ManasSkillInstance::isToggled).orElse(false);
    }

    public static boolean isSkillToggled(ManasSkillInstance instance) {
        return instance.isToggled();
    }

    public static boolean isSkillMastered(LivingEntity entity, ManasSkill skill) {
        return SkillAPI.getSkillsFrom(entity).getSkill(skill).map(i -> i.isMastered(entity)).orElse(false);
    }

    public static boolean learnSkill(LivingEntity entity, ManasSkill skill) {
        return learnSkill(entity, skill.createDefaultInstance());
    }

    public static boolean learnSkill(LivingEntity entity, ManasSkill skill, int removeTime) {
        ManasSkillInstance instance = skill.createDefaultInstance();
        instance.setRemoveTime(removeTime);
        return learnSkill(entity, instance);
    }

    public static boolean learnSkill(LivingEntity entity, ManasSkillInstance instance) {
        SkillStorage storage = SkillAPI.getSkillsFrom(entity);
        if (!storage.learnSkill(instance)) return false;
        storage.syncChanges();
        return true;
    }

    public static ResourceLocation getSkillId(ManasSkill skill) {
        return skill.getRegistryName();
    }

    public static double getEPGain(LivingEntity target, LivingEntity killer) {
        return TensuraEPCapability.getEP(target) * (target.m_9236_().m_46469_().m_46215_(TensuraGameRules.EP_GAIN) / 100.0) / 2.0;
    }

    public static int getEarningLearnPoint(ManasSkillInstance instance, LivingEntity entity, boolean isMode) {
        int point = isMode ? 2 : 1;
        return point;
    }

    public static int getBonusMasteryPoint(ManasSkillInstance instance, LivingEntity entity, int originalPoint) {
        int point = originalPoint;
        return point;
    }

    /** The percentage of a kill's EP share that goes to the player's maximum magicules, half again for a majin. */
    public static float getMagiculeGain(Player player, boolean majin) {
        float gain = majin ? 150.0F : 100.0F;
        return gain;
    }

    /** The percentage of a kill's EP share that goes to the player's maximum aura, half again for a majin. */
    public static float getAuraGain(Player player, boolean majin) {
        float gain = majin ? 150.0F : 100.0F;
        return gain;
    }

    public static boolean reducingResistances(LivingEntity entity) {
        boolean reducing = isSkillToggled(entity, UniqueSkills.GREAT_SAGE.get()) || isSkillToggled(entity, ExtraSkills.SAGE.get());
        return reducing;
    }

    public static boolean canNegateDodge(LivingEntity entity, DamageSource source) {
        boolean negate = source.m_7639_() instanceof LivingEntity attacker && isSkillToggled(attacker, ExtraSkills.UNIVERSAL_PERCEPTION.get());
        return negate;
    }

    public static boolean canNegateCritChance(Entity entity) {
        boolean negate = hasSkill(entity, ExtraSkills.ULTRA_INSTINCT.get());
        return negate;
    }

    public static boolean canInstantWarp(LivingEntity entity) {
        boolean instant = hasSkill(entity, ExtraSkills.SPATIAL_DOMINATION.get());
        return instant;
    }

    public static boolean canFlyWithSkills(Player player) {
        return isSkillToggled(player, ExtraSkills.GRAVITY_MANIPULATION.get()) || isSkillToggled(player, ExtraSkills.GRAVITY_DOMINATION.get())
                || isSkillToggled(player, ExtraSkills.WIND_MANIPULATION.get()) || isSkillToggled(player, ExtraSkills.WIND_DOMINATION.get());
    }

    public static boolean noInteractiveMode(LivingEntity entity, boolean takeDamage) {
        boolean noInteraction = entity.m_21023_(TensuraMobEffects.SLEEP_MODE.get()) || !takeDamage && entity.m_21023_(TensuraMobEffects.REST.get());
        return noInteraction;
    }

    public static boolean canBlockSoundDetect(Entity entity) {
        boolean blocked = entity.m_20067_() || entity instanceof LivingEntity living && living.m_21023_(TensuraMobEffects.PRESENCE_CONCEALMENT.get());
        return blocked;
    }

    public static boolean haveSeveranceAttack(DamageSource source, LivingEntity target) {
        return source.m_7639_() instanceof LivingEntity attacker && attacker.m_21023_(TensuraMobEffects.SEVERANCE_BLADE.get());
    }

    public static boolean isProjectileAlwaysHit(Projectile projectile) {
        return projectile.m_37282_() instanceof LivingEntity owner && hasSkill(owner, UniqueSkills.SNIPER.get());
    }
}
