/*
 * Defines a beast-line player race that evolves from the race registered as MYSTICALBEAST and
 * leads only to the one registered as ITAILEDKITSUNE. Its stats are constants read by the race
 * system, and its evolution getters resolve races by registry key on each call. Progress toward
 * the next race depends on base EP alone, scaled by a config value and capped at 100.
 */
package io.github.mirarix.btrultima.main.races.mystical;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.registry.main.TRUltimaRaces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class DeityBeastRace extends Race {

    public DeityBeastRace(){
        super(Race.Difficulty.HARD);
    }

    public double getBaseHealth() {
        return 550;
    }

    public double getSpiritualHealthMultiplier() {
        return 1.1f;
    }

    public float getPlayerSize() {return 1.5f;}

    public double getBaseAttackDamage() {
        return 2;
    }

    public double getBaseAttackSpeed() {
        return 4;
    }

    public double getKnockbackResistance() {
        return 0;
    }

    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2);
    }

    public double getMovementSpeed() {
        return 0.16;
    }

    public double getSprintSpeed() {
        return 0.6;
    }

    public boolean isMajin(){
        return true;
    }

    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        return Pair.of(20000D, 25000D);
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(20000D, 25000D);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Returns the base class list unchanged, so this race adds no intrinsic skills of its own.
        List<TensuraSkill> skills = super.getIntrinsicSkills(player);
        return skills;
    }

    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // The single entry matches the default evolution, so the default is always among the
        // offered races.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ITAILEDKITSUNE));
        return list;
    }

    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ITAILEDKITSUNE);
    }

    public Race getAwakeningEvolution(@NotNull Player player) {
        // Returns null rather than a race for the awakening path.
        return null;
    }

    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        // The harvest festival path leads to the same race as the default evolution.
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ITAILEDKITSUNE);
    }

    @NotNull
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // Uses the same registry lookup style as the forward evolutions, naming the race this one
        // comes from.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MYSTICALBEAST));
        return list;
    }

    public double getEvolutionPercentage(@NotNull Player player) {
        // Progress is base EP as a percentage of the config value, clamped at 100: with a config
        // value of 40000, base EP 10000 gives 25.0, and base EP 60000 gives 150, clamped to 100.
        return Math.min((double) TensuraPlayerCapability.getBaseEP(player) / ((double) TRUltimaConfig.INSTANCE.truraceconfig.EPToDeityBeast.get().doubleValue()) * 100.0, 100.0);
    }

    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // Only the EP requirement line is shown, matching a percentage that depends only on EP.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        return list;
    }
}
