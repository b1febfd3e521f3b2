/*
 * Defines the kitsune spirit stage, which follows the nine-tailed race, leads to MYSTICALKITSUNE,
 * and is flagged as both majin and divine. Unlike the tailed stages it grants four skills. Its
 * evolution score draws on two items, Beast Essence and Tensura's Elemental Essence, each capped
 * at 20, plus an EP share capped at 60, for a maximum of 100. getRequirementsForRendering names
 * both items, so the menu text matches the inputs of getEvolutionPercentage.
 */
package io.github.mirarix.btrultima.main.races.beastfolk;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.items.TensuraMobDropItems;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.IntrinsicSkills;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.registry.main.TRUltimaDropItems;
import io.github.mirarix.btrultima.registry.main.TRUltimaRaces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class KitsuneSpiritRace extends Race {

    public KitsuneSpiritRace() {
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 10000.0;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        // Spiritual health multiplier of 10, far above the 1.9 of the nine-tailed stage.
        return 10f;
    }

    @Override
    public float getPlayerSize() {
        return 2.3f;
    }

    @Override
    public double getBaseAttackDamage() {
        return 15.0;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 15.0;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.5;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(3.5f);
    }

    @Override
    public double getMovementSpeed() {
        return 0.3;
    }

    @Override
    public double getSprintSpeed() {
        return 1.3;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    /**
     * isDivine is overridden to true here, while the tailed stages leave it as Race defines it.
     */
    @Override
    public boolean isDivine() {
        return true;
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule share the range 5.0 million to 5.5 million.
        return Pair.of(5.000E6, 5.500E6);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(5.000E6, 5.500E6);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // A new list is built on each call, holding divine ki release plus three extra skills.
        List<TensuraSkill> list = new ArrayList<>();
        list.add(IntrinsicSkills.DIVINE_KI_RELEASE.get());
        list.add(ExtraSkills.INFINITE_REGENERATION.get());
        list.add(ExtraSkills.ULTRA_INSTINCT.get());
        list.add(ExtraSkills.UNIVERSAL_PERCEPTION.get());
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // MYSTICALKITSUNE is the sole next evolution and also the default below.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MYSTICALKITSUNE));
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MYSTICALKITSUNE);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // Returns null, so no awakening evolution is named; harvest festival below likewise.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return null;
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // Points back to the nine-tailed race, matching IXTailedKitsuneRace's own next evolution.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IXTAILEDKITSUNE));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        // Both counts stay 0 when the player matches neither branch, so only EP can then add to
        // the score.
        int essence = 0;
        int elementalEssence = 0;
        // Each branch reads both item counts from the same stats object, so the two shares come
        // from one source.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
            elementalEssence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
            elementalEssence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()));
        }
        double elementalMultiplier = TRUltimaConfig.INSTANCE.truraceconfig.Essence2ForKitsuneSpirit.get();
        // Elemental share: count times Essence2ForKitsuneSpirit, capped at 20; 8 essences at
        // multiplier 2 give 16, while 15 would give 30 and be cut to 20.
        double elementalEssences = Math.min(elementalEssence * elementalMultiplier, 20);
        double essenceMultiplier = TRUltimaConfig.INSTANCE.truraceconfig.EssenceForKitsuneSpirit.get();
        // The Beast Essence share uses its own multiplier but the same cap of 20, so neither item
        // alone can supply more than a fifth of the score.
        double essences = Math.min(essence * essenceMultiplier, 20);
        // The EP share reaches 60 at the configured target; three quarters of it gives 45, and
        // with both item shares full the total is 45 + 20 + 20 = 85.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToKitsuneSpirit.get() * 60, 60);
        return essences + elementalEssences + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // EP first, then one consume line per item, each named by the item's display name.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaDropItems.BEAST_ESSENCE.get().m_7968_().m_41611_()));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TensuraMobDropItems.ELEMENTAL_ESSENCE.get().m_7968_().m_41611_()));
        return list;
    }
}
