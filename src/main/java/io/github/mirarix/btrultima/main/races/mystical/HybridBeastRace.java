/*
 * Defines a beast-line player race that evolves from the race registered as MYSTICALBEAST and is
 * the only race here with two onward choices, NIGHTHUNTER and BUNNY. Its stats are constants read
 * by the race system, and its evolution getters resolve races by registry key on each call.
 * Progress toward the next race depends only on base EP, scaled by its own config value and capped
 * at 100.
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

public class HybridBeastRace extends Race {

    public HybridBeastRace(){
        super(Difficulty.HARD);
    }

    public double getBaseHealth() {
        return 650;
    }

    public double getSpiritualHealthMultiplier() {
        return 1;
    }

    public float getPlayerSize() {return 1.7f;}

    public double getBaseAttackDamage() {
        return 2;
    }

    public double getBaseAttackSpeed() {
        return 3.5;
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
        return 0.65;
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
        // Returns the base class list unchanged, so no extra intrinsic skills are granted here.
        List<TensuraSkill> skills = super.getIntrinsicSkills(player);
        return skills;
    }

    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // Both races are offered, in this order; the default and harvest festival paths each pick
        // the second entry, BUNNY.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NIGHTHUNTER));
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.BUNNY));
        return list;
    }

    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.BUNNY);
    }

    public Race getAwakeningEvolution(@NotNull Player player) {
        // Returns null rather than a race for the awakening path.
        return null;
    }

    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        // The harvest festival path leads to the same race as the default evolution.
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.BUNNY);
    }

    @NotNull
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // Names the race this one evolves from, resolved by the same registry lookup as the
        // forward evolutions.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MYSTICALBEAST));
        return list;
    }

    public double getEvolutionPercentage(@NotNull Player player) {
        // Progress is base EP as a percentage of the config value, clamped at 100: with a config
        // value of 30000, base EP 15000 gives 50.0, and base EP 45000 gives 150, clamped to 100.
        return Math.min((double) TensuraPlayerCapability.getBaseEP(player) / ((double) TRUltimaConfig.INSTANCE.truraceconfig.EPToHybridBeast.get().doubleValue()) * 100.0, 100.0);
    }

    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // Only the EP requirement line is listed, matching a percentage that depends only on EP.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        return list;
    }
}
