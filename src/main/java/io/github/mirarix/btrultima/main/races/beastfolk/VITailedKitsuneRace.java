/*
 * Defines an easy-difficulty majin race with 6000 base health, size 1.9 and aura and magicule
 * bounds of 1,000,000 to 1,100,000. Its one intrinsic skill is ULTRASPEED_REGENERATION.
 * VTAILEDKITSUNE is listed as its previous race and VIITAILEDKITSUNE as its sole default and next
 * race, each resolved through the race registry on demand. Progress toward that race adds an
 * essence score capped at 30 to an EP score capped at 70, both scaled by TRUltimaConfig values.
 * The evolution menu lists the matching EP and BEAST_ESSENCE requirements. No fields are held, so
 * results depend only on the player, registry and config at call time.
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

public class VITailedKitsuneRace extends Race {
    public VITailedKitsuneRace() {
        super(Difficulty.EASY);
    }

    public double getBaseHealth() {
        return 6000.0;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 1.6f;
    }

    @Override
    public float getPlayerSize() {
        return 1.9f;
    }

    @Override
    public double getBaseAttackDamage() {
        return 5.5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 8.5;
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
        return 0.26;
    }

    @Override
    public double getSprintSpeed() {
        return 0.86;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // The aura range matches the magicule range, both 1,000,000 and 1,100,000.
        return Pair.of(1000000.0, 1100000.0);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(1000000.0, 1100000.0);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(Player player) {
        List<TensuraSkill> list = new ArrayList<>();
        // A new list is built per call, so the caller can change it without affecting later calls.
        list.add(ExtraSkills.ULTRASPEED_REGENERATION.get());
        return list;
    }

    /**
     * Return a List of Races from Next Evolutions.
     * @param player The player.
     */
    @Override
    public @NotNull List<Race> getNextEvolutions(Player player) {
        List<Race> list = new ArrayList<>();
        // The single next race uses the same registry key as getDefaultEvolution.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VIITAILEDKITSUNE));
        return list;
    }

    /**
     * Return a Race for Default Evolution.
     * @param player The player.
     */
    @Override
    public @NotNull Race getDefaultEvolution(Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VIITAILEDKITSUNE);
    }

    /**
     * Return a Race for Awakening Evolution.
     * @param player The player.
     */
    @Override
    public Race getAwakeningEvolution(Player player) {
        // There is no awakening target; the method returns null and is not marked @NotNull.
        return null;
    }

    /**
     * Return a Race for Harvest Festival Evolution.
     * @param player The player.
     */
    @Override
    public Race getHarvestFestivalEvolution(Player player) {
        // There is no harvest festival target either.
        return null;
    }

    /**
     * Return a List of Races from Previous Evolutions.
     * @param player The player.
     */
    @Override
    public @NotNull List<Race> getPreviousEvolutions(Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VTAILEDKITSUNE));
        return list;
    }

    @Override
    public double getEvolutionPercentage(Player player) {
        // If the player is neither a flagged LocalPlayer nor a ServerPlayer, this stays 0.
        int essence = 0;
        // The client read requires the level flag as well as the LocalPlayer type. Without the
        // flag, a LocalPlayer reaches the ServerPlayer test and contributes nothing.
        if(player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence += localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence += serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        }
        // The EssenceForVITailedKitsune multiplier and the EPToVITailedKitsune target come from
        // config on each call.
        double essenceMultiplier = TRUltimaConfig.INSTANCE.truraceconfig.EssenceForVITailedKitsune.get();
        double essences = (double) essence * essenceMultiplier;
        // The essence score tops out at 30. With a multiplier of 3.0, 5 essence gives 15, and 11
        // essence gives 33, which becomes 30.
        double essencePercentage = Math.min(essences, 30.0);
        double ep = (double) TensuraPlayerCapability.getBaseEP(player);
        // The EP score is base EP as a fraction of the target, times 70. For example, 250,000 EP
        // against 1,000,000 gives 17.5, and any EP at or above the target gives 70.
        double epPercentage = (ep / TRUltimaConfig.INSTANCE.truraceconfig.EPToVITailedKitsune.get()) * 70.0;
        double epPercentageFixed = Math.min(epPercentage, 70.0);
        // Added together, the scores can reach at most 100. The sample numbers give 15 + 17.5 =
        // 32.5.
        return essencePercentage + epPercentageFixed;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The second line's argument is derived from the BEAST_ESSENCE item, the same item whose
        // statistic feeds the essence score.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaDropItems.BEAST_ESSENCE.get().m_7968_().m_41611_()));
        return list;
    }
}
