/*
 * Three groups of helpers: checks that every skill in one or more lists is mastered, a query for
 * entities inside a sphere around an entity, and skill evolutions meant for commands. Each
 * evolution grants the new skill free of magicule cost and returns early if the player already has
 * it or learning fails. When the LOSE_UNIQUE_ON_UPGRADE gamerule is on, it then forgets the old
 * skills. Only after a successful learn is the success message sent to the command source.
 */
package io.github.mirarix.btrultima.util;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.registry.skill.CommonSkills;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;

import io.github.Memoires.trmysticism.world.MysticismGamerules;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

//Shared helpers for skill evolution and area checks
public class TRUltimaHelper {

    /**
     * Stops at the first skill that is not mastered. A skill the entity lacks counts as
     * unmastered, and an empty list returns true.
     */
    public static boolean ultimateEvolution(LivingEntity entity, List<TensuraSkill> skills) {
        SkillStorage storage = SkillAPI.getSkillsFrom(entity);
        for (TensuraSkill skill : skills) {
            boolean isMastered = storage.getSkill(skill)
                    .map(instance -> instance.isMastered(entity))
                    .orElse(false);
            if (!isMastered) {
                return false; // Return false if any skill is not mastered
            }
        }
        return true; // Return true if all listed skills are mastered
    }

    /**
     * Checks the melee, then utility, then projectile lists with the same rule as
     * ultimateEvolution. Every element must be a ManasSkill or the cast throws ClassCastException.
     * If all three lists are empty, the result is true.
     */
    public static boolean magicEvolution(LivingEntity entity, List<Object> MeleeArts, List<Object> UtilitaryArts, List<Object> ProjectileArts) {
        SkillStorage storage = SkillAPI.getSkillsFrom(entity);
        for (Object MeleeArt : MeleeArts) {
            boolean isMastered = storage.getSkill((ManasSkill) MeleeArt)
                    .map(instance -> instance.isMastered(entity))
                    .orElse(false);
            if (!isMastered) {
                return false; // Return false if any skill is not mastered
            }
        }
        for (Object UtilitaryArt : UtilitaryArts) {
            boolean isMastered = storage.getSkill((ManasSkill) UtilitaryArt)
                    .map(instance -> instance.isMastered(entity))
                    .orElse(false);
            if (!isMastered) {
                return false; // Return false if any skill is not mastered
            }
        }
        for (Object ProjectileArt : ProjectileArts) {
            boolean isMastered = storage.getSkill((ManasSkill) ProjectileArt)
                    .map(instance -> instance.isMastered(entity))
                    .orElse(false);
            if (!isMastered) {
                return false; // Return false if any skill is not mastered
            }
        }
        return true; // Return true if all listed skills are mastered
    }

    /**
     * Keeps entities inside a sphere: a cube of half-width radius is queried, and each entity is
     * kept when radius² minus its squared 3D distance is positive. Example, radius 5: offset
     * (3,0,4) gives 25 - 9 - 16 = 0 and is dropped; offset (3,0,3) gives 7 and is kept. Radius 0
     * yields an empty list, and the centre entity is not excluded from the query.
     */
    public static List<Entity> DrawCircle(LivingEntity entity, int radius, boolean allie_check) {
        AABB aabb = new AABB(entity.m_20185_() - radius, entity.m_20186_() - radius, entity.m_20189_() - radius, entity.m_20185_() + radius, entity.m_20186_() + radius, entity.m_20189_() + radius);
        List<Entity> entities = entity.f_19853_.m_6249_((Entity) null, aabb, Entity::m_6084_);
        List<Entity> ret = new ArrayList<>();
        Vec3 v = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        for (Entity other : entities) {
            // Center of the circle
            double x = entity.m_20185_();
            double y = entity.m_20186_();
            double z = entity.m_20189_();
            double cmp = radius * radius - (other.m_20185_() - x) * (other.m_20185_() - x) - (other.m_20186_() - y) * (other.m_20186_() - y) - (other.m_20189_() - z) * (other.m_20189_() - z);
            if (cmp > 0) {
                // With allie_check set, entities for which other.m_7307_(entity) is true are left
                // out.
                if (allie_check) {
                    if (!other.m_7307_(entity)) ret.add(other);
                } else ret.add(other);
            }
        }
        return ret;
    }

    /**
     * Gives the same result as ultimateEvolution for this player.
     */
    public static boolean meetsSkillRequirement(Player entity, List<TensuraSkill> RequiredSkills) {
        return TRUltimaHelper.ultimateEvolution(entity, RequiredSkills);
    }

    /**
     * Throws NullPointerException when the id is not in the skill registry.
     */
    public static boolean meetsMSkillRequirement(Player entity, ResourceLocation Skill) {
        return SkillUtils.isSkillMastered(entity, Objects.requireNonNull(SkillAPI.getSkillRegistry().getValue(Skill)));
    }

    /**
     * Does nothing if the player already has newskill or learning fails; the message reaches the
     * command source only after a successful learn.
     */
    public static void evolveSkill(CommandSourceStack source, Player player, Skill oldSkill, Skill newskill, String SuccessMessage) {
        if (!SkillUtils.hasSkill(player, newskill)) {
            TensuraSkillInstance noMagiculeCost = new TensuraSkillInstance(newskill);
            noMagiculeCost.getOrCreateTag().m_128379_("NoMagiculeCost", true);

            if (SkillAPI.getSkillsFrom(player).learnSkill(noMagiculeCost)) {
                // Handle Anti-Skill special case with MaxMastery set
                if (newskill == UniqueSkills.ANTI_SKILL.get()) {
                    SkillAPI.getSkillsFrom(player)
                            .getSkill(newskill)
                            .ifPresent(instance -> {
                                instance.setMastery(instance.getMaxMastery());
                            });
                }

                // Check if LOSE_UNIQUE_ON_UPGRADE is enabled and take action accordingly
                if (player.m_9236_().m_46469_().m_46207_(MysticismGamerules.LOSE_UNIQUE_ON_UPGRADE)) {
                    SkillStorage storage = SkillAPI.getSkillsFrom(player);

                    // If the old skill exists, forget it, unless it's Self-Regeneration or UltraSpeed Regeneration
                    if (storage.getSkill(oldSkill).isPresent()) {
                        // Prevent forgetting the skill if it is Self-Regeneration or UltraSpeed Regeneration
                        if (!oldSkill.equals(CommonSkills.SELF_REGENERATION.get()) && !oldSkill.equals(ExtraSkills.ULTRASPEED_REGENERATION.get())) {
                            storage.forgetSkill(oldSkill);
                        }
                    }
                }
                // Send success message to player
                String message = "§7Success! §9" + SuccessMessage;
                source.m_81354_(Component.m_237115_(message), false);
            }
        }
    }


    /**
     * Like evolveSkill, but forgets two old skills and has no Anti-Skill or regeneration
     * exceptions.
     */
    public static void evolveTwoSkills(CommandSourceStack source, Player player, Skill oldSkill, Skill oldSkill2, Skill newskill, String SuccessMessage) {
        if (!SkillUtils.hasSkill(player, newskill)) {
            TensuraSkillInstance noMagiculeCost = new TensuraSkillInstance(newskill);
            noMagiculeCost.getOrCreateTag().m_128379_("NoMagiculeCost", true);
            if (SkillAPI.getSkillsFrom(player).learnSkill(noMagiculeCost)) {
                if (player.m_9236_().m_46469_().m_46207_(MysticismGamerules.LOSE_UNIQUE_ON_UPGRADE)) {
                    SkillStorage lose1 = SkillAPI.getSkillsFrom(player);
                    if (lose1.getSkill(oldSkill).isPresent())
                        lose1.forgetSkill(oldSkill);
                    if (lose1.getSkill(oldSkill2).isPresent())
                        lose1.forgetSkill(oldSkill2);
                }
                // Send a success message to the player
                String message = "§7Success! §9" + SuccessMessage;
                source.m_81354_(Component.m_237115_(message), false);
            }
        }
    }

    /**
     * Like evolveSkill for one old skill. The art lists go to magicEvolution only when the
     * gamerule is on, and each element must be a ManasSkill.
     */
    public static void evolveComplexSkill(CommandSourceStack source, Player player, Skill oldSkill, Skill NewSkill, List<Object> MeleeArts, List<Object> UtilityArts, List<Object> ProjectionArts, String SuccessMessage) {
        if (!SkillUtils.hasSkill(player, NewSkill)) {
            TensuraSkillInstance noMagiculeCost = new TensuraSkillInstance(NewSkill);
            noMagiculeCost.getOrCreateTag().m_128379_("NoMagiculeCost", true);
            if (SkillAPI.getSkillsFrom(player).learnSkill(noMagiculeCost)) {
                if (player.m_9236_().m_46469_().m_46207_(MysticismGamerules.LOSE_UNIQUE_ON_UPGRADE)) {
                    SkillStorage lose1 = SkillAPI.getSkillsFrom(player);
                    if (lose1.getSkill(oldSkill).isPresent())
                        lose1.forgetSkill(oldSkill);
                    TRUltimaHelper.magicEvolution(player, MeleeArts, UtilityArts, ProjectionArts);
                }
                // Send a success message to the player
                String message = "§7Success! §9" + SuccessMessage;
                source.m_81354_(Component.m_237115_(message), false);
            }
        }
    }
}
