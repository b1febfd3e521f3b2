/*
 * Defines a majin race of easy difficulty whose constant getters give the base Race its health,
 * size, combat, movement and energy values. Its evolution getters look up the VIITAILEDKITSUNE
 * entry as the only previous race and the IXTAILEDKITSUNE entry as the only next race in the race
 * registry. Progress toward that next race is the sum of a BEAST_ESSENCE statistic part and a base
 * EP part, each scaled by a TRUltimaConfig value and capped. The requirement lines for the
 * evolution menu name those same two inputs. Nothing is stored, so each call recomputes from the
 * player and the config.
 */
package io.github.mirarix.btrultima.main.races.beastfolk;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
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

public class VIIITailedKitsuneRace extends Race {
    public VIIITailedKitsuneRace() {
        super(Difficulty.EASY);
    }

    public double getBaseHealth() {
        return 8000.0;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 1.8f;
    }

    @Override
    public float getPlayerSize() {
        return 2.2f;
    }

    @Override
    public double getBaseAttackDamage() {
        return 8.5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 10.0;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.0;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2.9f);
    }

    @Override
    public double getMovementSpeed() {
        return 0.28;
    }

    @Override
    public double getSprintSpeed() {
        return 1.0;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule share the same pair of bounds, 2,000,000 and 2,200,000.
        return Pair.of(2000000.0, 2200000.0);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(2000000.0, 2200000.0);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(Player player) {
        // This race grants no intrinsic skills, and each call returns a new empty mutable list.
        List<TensuraSkill> list = new ArrayList<>();
        return list;
    }

    /**
     * Return a List of Races from Next Evolutions.
     * @param player The player.
     */
    @Override
    public @NotNull List<Race> getNextEvolutions(Player player) {
        List<Race> list = new ArrayList<>();
        // This is looked up by the same key as getDefaultEvolution, so the single listed option
        // and the default always agree.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IXTAILEDKITSUNE));
        return list;
    }

    /**
     * Return a Race for Default Evolution.
     * @param player The player.
     */
    @Override
    public @NotNull Race getDefaultEvolution(Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IXTAILEDKITSUNE);
    }

    /**
     * Return a Race for Awakening Evolution.
     * @param player The player.
     */
    @Override
    public Race getAwakeningEvolution(Player player) {
        // This return carries no @NotNull, and this race has no awakening target.
        return null;
    }

    /**
     * Return a Race for Harvest Festival Evolution.
     * @param player The player.
     */
    @Override
    public Race getHarvestFestivalEvolution(Player player) {
        return null;
    }

    /**
     * Return a List of Races from Previous Evolutions.
     * @param player The player.
     */
    @Override
    public @NotNull List<Race> getPreviousEvolutions(Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VIITAILEDKITSUNE));
        return list;
    }

    @Override
    public double getEvolutionPercentage(Player player) {
        // This stays 0 if neither branch matches, so only the EP part can add progress.
        int essence = 0;
        // The client branch needs both the level flag and a LocalPlayer. A LocalPlayer without
        // that flag falls through to the ServerPlayer check and reads no statistic.
        if(player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence += localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence += serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        }
        double essenceMultiplier = TRUltimaConfig.INSTANCE.truraceconfig.EssenceForVIIITailedKitsune.get();
        double essences = (double) essence * essenceMultiplier;
        // Essence adds at most 30 points. With a multiplier of 2.0, 10 essence gives 20, while 20
        // essence gives 40 and is cut to 30.
        double essencePercentage = Math.min(essences, 30.0);
        double ep = (double) TensuraPlayerCapability.getBaseEP(player);
        // EP adds up to 70 points in proportion to the configured target. For example, 1,000,000
        // EP against a target of 2,000,000 gives 35.
        double epPercentage = (ep / TRUltimaConfig.INSTANCE.truraceconfig.EPToVIIITailedKitsune.get()) * 70.0;
        double epPercentageFixed = Math.min(epPercentage, 70.0);
        // Both parts are capped, so the total tops out at 100. With the examples above it is 20 +
        // 35 = 55.
        return essencePercentage + epPercentageFixed;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The second line takes a value derived from the BEAST_ESSENCE item as its argument,
        // matching the statistic read in getEvolutionPercentage.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaDropItems.BEAST_ESSENCE.get().m_7968_().m_41611_()));
        return list;
    }
}
