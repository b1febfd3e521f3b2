/*
 * Defines the starting beast race that branches into three races, registered as DEITYBEAST,
 * DEMONICBEAST and HYBRIDBEAST, which each list this race as their predecessor. Its stats are
 * constants read by the race system and are lower than those of the three races it leads to. Each
 * evolution getter resolves its race by registry key on each call, and different paths pick
 * different branches.
 */
package io.github.mirarix.btrultima.main.races.mystical;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.CommonSkills;
import com.github.manasmods.tensura.registry.skill.IntrinsicSkills;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import io.github.mirarix.btrultima.registry.main.TRUltimaRaces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class MysticalBeastRace extends Race {

    public MysticalBeastRace(){
        super(Difficulty.HARD);
    }

    public double getBaseHealth() {
        return 250;
    }

    public double getSpiritualHealthMultiplier() {
        return 1;
    }

    public float getPlayerSize() {return 1.6f;}

    public double getBaseAttackDamage() {
        return 1.5;
    }

    public double getBaseAttackSpeed() {
        return 3;
    }

    public double getKnockbackResistance() {
        return 0;
    }

    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(1.5);
    }

    public double getMovementSpeed() {
        return 0.12f;
    }

    public double getSprintSpeed() {
        return 0.3f;
    }

    public boolean isMajin(){
        return true;
    }

    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        return Pair.of(4000D, 7000D);
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(4000D, 7000D);
    }

    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // All three branches are offered; the default and awakening paths both pick the first
        // entry, while the harvest festival path picks the second.
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.DEITYBEAST));
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.DEMONICBEAST));
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.HYBRIDBEAST));
        return list;
    }

    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        // The default evolution is the first entry of the offered list.
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.DEITYBEAST);
    }

    public Race getAwakeningEvolution(@NotNull Player player) {
        // The awakening path leads to the same race as the default evolution.
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.DEITYBEAST);
    }

    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        // The harvest festival path leads to a different branch from the default and awakening
        // paths.
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.DEMONICBEAST);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Starts from a new empty list instead of the base class list, so only the two skills
        // added here are returned.
        List<TensuraSkill> skills = new ArrayList<>();
        skills.add(IntrinsicSkills.BEAST_TRANSFORMATION.get());
        skills.add(CommonSkills.SELF_REGENERATION.get());
        return skills;
    }
}
