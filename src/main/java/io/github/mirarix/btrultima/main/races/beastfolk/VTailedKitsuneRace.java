/*
 * Defines a majin race of intermediate difficulty with 5000 base health, size 1.8 and a 2.8 jump
 * setting. It grants LIGHTNING_DOMINATION and BLACK_LIGHTNING as intrinsic skills. IVTAILEDKITSUNE
 * is its registered previous race and VITAILEDKITSUNE its only next and default race, with no
 * awakening or harvest festival target. Evolution progress is an essence score, from a
 * BEAST_ESSENCE statistic times a config multiplier capped at 30, plus an EP score, from base EP
 * over a config target capped at 70. The menu requirement lines name those two inputs.
 */
package io.github.mirarix.btrultima.main.races.beastfolk;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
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

public class VTailedKitsuneRace extends Race {
    public VTailedKitsuneRace() {
        // Unlike the easy tiers above, this tier passes INTERMEDIATE to the base class.
        super(Difficulty.INTERMEDIATE);
    }

    public double getBaseHealth() {
        return 5000.0;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        // This is written as a double literal, not a float widened to double.
        return 1.5;
    }

    @Override
    public float getPlayerSize() {
        return 1.8f;
    }

    @Override
    public double getBaseAttackDamage() {
        return 5.0;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 8.0;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.0;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2.8f);
    }

    @Override
    public double getMovementSpeed() {
        return 0.25;
    }

    @Override
    public double getSprintSpeed() {
        return 0.85;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule share the bounds 500,000 and 550,000.
        return Pair.of(500000.0, 550000.0);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(500000.0, 550000.0);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(Player player) {
        List<TensuraSkill> list = new ArrayList<>();
        // The two skills are added in this order to a new list built on each call.
        list.add(ExtraSkills.LIGHTNING_DOMINATION.get());
        list.add(ExtraSkills.BLACK_LIGHTNING.get());
        return list;
    }

    /**
     * Return a List of Races from Next Evolutions.
     * @param player The player.
     */
    @Override
    public @NotNull List<Race> getNextEvolutions(Player player) {
        List<Race> list = new ArrayList<>();
        // This is the only next race, resolved by the same key that getDefaultEvolution uses.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VITAILEDKITSUNE));
        return list;
    }

    /**
     * Return a Race for Default Evolution.
     * @param player The player.
     */
    @Override
    public @NotNull Race getDefaultEvolution(Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VITAILEDKITSUNE);
    }

    /**
     * Return a Race for Awakening Evolution.
     * @param player The player.
     */
    @Override
    public Race getAwakeningEvolution(Player player) {
        // This returns null, meaning no awakening target; the return is not marked @NotNull.
        return null;
    }

    /**
     * Return a Race for Harvest Festival Evolution.
     * @param player The player.
     */
    @Override
    public Race getHarvestFestivalEvolution(Player player) {
        // This also returns null, so there is no harvest festival target.
        return null;
    }

    /**
     * Return a List of Races from Previous Evolutions.
     * @param player The player.
     */
    @Override
    public @NotNull List<Race> getPreviousEvolutions(Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IVTAILEDKITSUNE));
        return list;
    }

    @Override
    public double getEvolutionPercentage(Player player) {
        // If neither branch below matches, essence stays 0.
        int essence = 0;
        // The ServerPlayer type is tested first here. The LocalPlayer branch checks only the type,
        // with no level flag, unlike the other tiers.
        if (player instanceof ServerPlayer serverPlayer) {
            essence += serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        } else if(player instanceof LocalPlayer localPlayer) {
            essence += localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        }
        // The EssenceForVTailedKitsune and EPToVTailedKitsune values are fetched from config on
        // every call.
        double essenceMultiplier = TRUltimaConfig.INSTANCE.truraceconfig.EssenceForVTailedKitsune.get();
        double essences = (double) essence * essenceMultiplier;
        // Essence contributes at most 30. With a multiplier of 1.0, 8 essence gives 8, and 45
        // essence is cut to 30.
        double essencePercentage = Math.min(essences, 30.0);
        double ep = (double) TensuraPlayerCapability.getBaseEP(player);
        // EP contributes its share of the target times 70. For example, 400,000 EP with a target
        // of 500,000 gives 56, and 600,000 EP gives 84, which is then cut to 70.
        double epPercentage = (ep / TRUltimaConfig.INSTANCE.truraceconfig.EPToVTailedKitsune.get()) * 70.0;
        double epPercentageFixed = Math.min(epPercentage, 70.0);
        // The two parts together reach at most 100. The first samples give 8 + 56 = 64.
        return essencePercentage + epPercentageFixed;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The consume requirement is filled with a value from the BEAST_ESSENCE item, so the menu
        // names the item counted in getEvolutionPercentage.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaDropItems.BEAST_ESSENCE.get().m_7968_().m_41611_()));
        return list;
    }
}
