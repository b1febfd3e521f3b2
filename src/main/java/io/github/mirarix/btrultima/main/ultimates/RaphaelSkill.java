package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.google.common.collect.ImmutableList;

import io.github.mirarix.btrultima.capability.ManasNames;
import io.github.mirarix.btrultima.config.TRUltimaConfig;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ultimate skill whose displayed name follows the player's chosen name, like Michael. While toggled
 * on it earns mastery and removes one level of each configured harmful effect every tick.
 */
public class RaphaelSkill extends Skill {

    /**
     * Static, so every instance shares it. loadConfig swaps in a new immutable list rather than
     * editing this one.
     */
    public static ImmutableList<MobEffect> harmfulEffects = ImmutableList.of();

    /**
     * Refreshed from the player's name capability on every tick.
     */
    private String raphaelName;

    public RaphaelSkill() {
        super(SkillType.ULTIMATE);
    }

    /**
     * Rebuilds harmfulEffects from the config's list of effect ids. Ids that name no registered
     * effect are dropped, and a null list leaves the set empty.
     */
    public static void loadConfig() {
        // Call this again after the config changes; nothing here refreshes harmfulEffects on its
        // own.
        List<String> effectList = TRUltimaConfig.INSTANCE.truskillconfig.RaphaelEffect.get();
        if (effectList != null) {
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

    @Nullable
    @Override
    public MutableComponent getName() {
        // A null or empty custom name falls back to the default "Raphael" label.
        if (this.raphaelName != null && !this.raphaelName.isEmpty()) {
            // § starts a formatting code: §6 shows the custom name in gold and §e shows the
            // default label in yellow.
            return Component.m_237115_("§6" + this.raphaelName);
        } else {
            return Component.m_237115_("§eRaphael");
        }
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/ultimate/raphael.png");
    }

    public int getMaxMastery() {
        return 4000;
    }

    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        // Gaining EP earns no mastery. Mastery comes only from the toggled ticks in onTick, up to
        // 4000.
        return 0;
    }

    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        if (living instanceof Player player) {
            // The name is refreshed even while the skill is off, but only for players; for other
            // holders it keeps its last value.
            ManasNames.getFrom(player).ifPresent((cap) -> {
                this.raphaelName = cap.getName(ManasNames.RAPHAEL_ID);
            });
        }
        if (instance.isToggled()) {
            this.addMasteryPoint(instance, living);
            // Removes one level of each listed effect per tick. An empty list, as when the config
            // list was null, removes nothing.
            for (MobEffect effect : harmfulEffects) {
                SkillHelper.removeLevelsOfEffect(living, effect, 1);
            }
        }
    }
}
