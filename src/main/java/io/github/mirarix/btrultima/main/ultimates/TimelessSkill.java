/*
 * Keeps a static list of effects that loadConfig rebuilds from the config's id strings and that
 * onTick walks for every holder on each tick. The field is only ever replaced by a new immutable
 * list and never changed in place, so a loop in progress keeps iterating the list it started with.
 * Toggling and ticking are allowed unconditionally. EP gains add no mastery, and mastery is capped
 * at 2000.
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.google.common.collect.ImmutableList;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * Timeless Memories, the ultimate that Time Letter evolves into. Every tick it removes one level of
 * each configured harmful effect unless the holder rests.
 */
public class TimelessSkill extends Skill {

    /**
     * Starts empty, so until loadConfig has run, onTick removes nothing.
     */
    public static ImmutableList<MobEffect> harmfulEffects = ImmutableList.of();

    public TimelessSkill() {
        super(SkillType.ULTIMATE);
    }

    /**
     * Rebuilds harmfulEffects from the config's list of effect ids. Ids that name no registered
     * effect are dropped, and a null list leaves the set empty.
     */
    public static void loadConfig() {
        // ResourceLocation::new throws on a string that is not a valid id. That aborts this
        // rebuild and leaves the previous list in place.
        List<String> effectList = TRUltimaConfig.INSTANCE.truskillconfig.TimelessEffect.get();
        if (effectList != null) {
            // Ids with no registered effect come back null from the registry and are filtered out,
            // so a misspelt id is skipped without any error.
            harmfulEffects = ImmutableList.copyOf(
                    effectList.stream()
                            .map(ResourceLocation::new)
                            .map(ForgeRegistries.MOB_EFFECTS::getValue)
                            .filter(Objects::nonNull)
                            .collect(Collectors.toList())
            );
        } else {
            harmfulEffects = ImmutableList.of();
        }
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/ultimate/timeless_memories.png");
    }

    public int getMaxMastery() {
        return 2000;
    }

    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (!entity.m_21023_(TRUltimaEffect.RESTMODE.get())) {
            // Runs for every configured effect, whether or not the entity has it. SkillHelper
            // decides what a removal means for an effect the entity lacks.
            for (MobEffect effect : harmfulEffects) {
                // The count is 1 on each call, so a stronger effect needs one tick per level to be
                // cleared.
                SkillHelper.removeLevelsOfEffect(entity, effect, 1);
            }
        }
    }
}
