// Stand-in for Tensura's Race: base of every race, base stats and evolution hooks with plain defaults.
package com.github.manasmods.tensura.race;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.magic.MagicElemental;
import com.github.manasmods.tensura.ability.magic.spiritual.SpiritualMagic;
import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public abstract class Race {
    public enum Difficulty { EASY, INTERMEDIATE, HARD, EXTREME }

    private final Difficulty difficulty;

    public Race(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public double getBaseHealth() { return 20.0; }
    public double getSpiritualHealthMultiplier() { return 1.0; }
    public float getPlayerSize() { return 2.0F; }
    public double getBaseAttackDamage() { return 1.0; }
    public double getBaseAttackSpeed() { return 4.0; }
    public double getKnockbackResistance() { return 0.0; }
    public double getJumpHeight() { return 0.42; }
    public double getMovementSpeed() { return 0.1; }
    public double getSprintSpeed() { return 0.13; }
    public Pair<Double, Double> getBaseAuraRange() { return Pair.of(0.0, 0.0); }
    public Pair<Double, Double> getBaseMagiculeRange() { return Pair.of(0.0, 0.0); }
    public boolean isMajin() { return false; }
    public boolean isDivine() { return false; }
    public boolean hasGuaranteeElemental() { return false; }

    public double getElementalSpiritsChance(MagicElemental elemental, SpiritualMagic.SpiritLevel level) {
        return hasGuaranteeElemental() ? 100.0 : 10.0;
    }

    public List<TensuraSkill> getIntrinsicSkills(Player player) { return new ArrayList<>(); }
    public List<Race> getPreviousEvolutions(Player player) { return new ArrayList<>(); }
    public List<Race> getNextEvolutions(Player player) { return new ArrayList<>(); }
    public double getEvolutionPercentage(Player player) { return 0.0; }
    public List<Component> getRequirementsForRendering(Player player) { return new ArrayList<>(); }
    public Race getDefaultEvolution(Player player) { return null; }
    public Race getAwakeningEvolution(Player player) { return null; }
    public Race getHarvestFestivalEvolution(Player player) { return null; }
    public void raceAbility(Player player) { }

    public String toString() {
        var id = com.github.manasmods.tensura.registry.race.TensuraRaces.RACE_REGISTRY.get().getKey(this);
        return id != null ? id.toString() : getClass().getSimpleName();
    }
}
