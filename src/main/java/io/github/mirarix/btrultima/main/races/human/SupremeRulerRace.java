/*
 * Defines a playable race that follows TRANSCENDENT and leads to MONARCH, which is both its only
 * next evolution and its default. Its evolution percentage depends on base EP alone, scaled to 100
 * against one config value. Accordingly, getRequirementsForRendering lists only the EP line.
 */
package io.github.mirarix.btrultima.main.races.human;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.registry.main.TRUltimaRaces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class SupremeRulerRace extends Race {
    public SupremeRulerRace() {
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 8000.0D;
    }

    public double getSpiritualHealthMultiplier() {
        return 10.0D;
    }

    public float getPlayerSize() {
        return 2.0F;
    }

    public double getBaseAttackDamage() {
        return 7.5D;
    }

    public double getBaseAttackSpeed() {
        return 9.5D;
    }

    public double getKnockbackResistance() {
        return 0.20000000298023224D;
    }

    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(3.0D);
    }

    public double getMovementSpeed() {
        return 0.20000000298023224D;
    }

    public double getSprintSpeed() {
        return 1.2000000476837158D;
    }

    public boolean isDivine() {
        return true;
    }

    public Pair<Double, Double> getBaseAuraRange() {
        return Pair.of(1000000d, 1100000d);
    }

    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(1000000d, 1100000d);
    }

    @Override
    public List<TensuraSkill> getIntrinsicSkills(Player player) {
        // Keeps the parent's skills and appends two more.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.MAJESTY.get());
        list.add(ExtraSkills.MORTAL_FEAR.get());
        return list;
    }

    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MONARCH));
        return list;
    }
    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MONARCH);
    }

    /**
     * Returns null for both special evolution paths, leaving MONARCH as the only target named
     * here.
     */
    public Race getAwakeningEvolution(@NotNull Player player) {
        return null;
    }

    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return null;
    }

    public List<Race> getPreviousEvolutions(Player player) {
        List<Race> list = new ArrayList();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.TRANSCENDENT));
        return list;
    }
    public double getEvolutionPercentage(@NotNull Player player) {
        // Base EP of 250000 against a config of 1000000 gives 25; at or above the config value the
        // result stays at 100, since no item term is added.
        return Math.min(TensuraPlayerCapability.getBaseEP(player) / (TRUltimaConfig.INSTANCE.truraceconfig.EPToSupremeRuler.get()) * 100, 100);
    }

    public List<Component> getRequirementsForRendering(Player player) {
        List<Component> list = new ArrayList();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        return list;
    }
}
