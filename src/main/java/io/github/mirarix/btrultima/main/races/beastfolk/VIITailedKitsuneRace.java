/*
 * Defines an easy-difficulty majin race whose fixed getters supply its stats, including 7000 base
 * health, size 2.0 and matching aura and magicule bounds. It links back to the VITAILEDKITSUNE
 * registry entry and forward to VIIITAILEDKITSUNE as its only default and listed next race.
 * Awakening and harvest festival targets are null. Evolution progress adds a capped essence score,
 * from a BEAST_ESSENCE statistic times a config multiplier, to a capped EP score, from base EP
 * over a config target. The menu requirement lines describe the same EP and BEAST_ESSENCE inputs.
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

public class VIITailedKitsuneRace extends Race {
    public VIITailedKitsuneRace() {
        super(Difficulty.EASY);
    }

    public double getBaseHealth() {
        return 7000.0;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 1.7f;
    }

    @Override
    public float getPlayerSize() {
        return 2.0f;
    }

    @Override
    public double getBaseAttackDamage() {
        return 7.5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 9.0;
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
        return 0.27;
    }

    @Override
    public double getSprintSpeed() {
        return 0.9;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // The aura bounds equal the magicule bounds below, 1,500,000 and 1,600,000.
        return Pair.of(1500000.0, 1600000.0);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(1500000.0, 1600000.0);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(Player player) {
        // There are no intrinsic skills; a fresh empty list is built on every call.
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
        // There is exactly one next race, fetched from the registry on each call by the key used
        // in getDefaultEvolution.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VIIITAILEDKITSUNE));
        return list;
    }

    /**
     * Return a Race for Default Evolution.
     * @param player The player.
     */
    @Override
    public @NotNull Race getDefaultEvolution(Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VIIITAILEDKITSUNE);
    }

    /**
     * Return a Race for Awakening Evolution.
     * @param player The player.
     */
    @Override
    public Race getAwakeningEvolution(Player player) {
        // No awakening target exists, so null is returned; the method has no @NotNull marking.
        return null;
    }

    /**
     * Return a Race for Harvest Festival Evolution.
     * @param player The player.
     */
    @Override
    public Race getHarvestFestivalEvolution(Player player) {
        // Harvest festival evolution likewise yields null.
        return null;
    }

    /**
     * Return a List of Races from Previous Evolutions.
     * @param player The player.
     */
    @Override
    public @NotNull List<Race> getPreviousEvolutions(Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VITAILEDKITSUNE));
        return list;
    }

    @Override
    public double getEvolutionPercentage(Player player) {
        // This remains 0 when the player matches neither branch, leaving only EP to drive
        // progress.
        int essence = 0;
        // A LocalPlayer is read only when the level flag is set. Otherwise control falls to the
        // ServerPlayer test.
        if(player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence += localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence += serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        }
        // The EssenceForVIITailedKitsune and EPToVIITailedKitsune config values are read on every
        // call, so config changes apply at once.
        double essenceMultiplier = TRUltimaConfig.INSTANCE.truraceconfig.EssenceForVIITailedKitsune.get();
        double essences = (double) essence * essenceMultiplier;
        // The essence part caps at 30. At a multiplier of 1.5, 12 essence gives 18, and 25 essence
        // gives 37.5, which is cut to 30.
        double essencePercentage = Math.min(essences, 30.0);
        double ep = (double) TensuraPlayerCapability.getBaseEP(player);
        // The EP part scales base EP onto a 0 to 70 scale. For example, 600,000 EP with a target
        // of 1,200,000 gives 35, and EP above the target is clipped to 70.
        double epPercentage = (ep / TRUltimaConfig.INSTANCE.truraceconfig.EPToVIITailedKitsune.get()) * 70.0;
        double epPercentageFixed = Math.min(epPercentage, 70.0);
        // The maximum is 30 + 70 = 100. With the sample numbers the result is 18 + 35 = 53.
        return essencePercentage + epPercentageFixed;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The consume line passes a value taken from the BEAST_ESSENCE item as its argument.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaDropItems.BEAST_ESSENCE.get().m_7968_().m_41611_()));
        return list;
    }
}
