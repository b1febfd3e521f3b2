/*
 * Defines a Tensura race through overrides of Race, set to EASY difficulty: constant getters give
 * its stats and starting aura and magicule bounds, and the evolution getters place it after
 * NOCTHRION and before PANTHERION. getEvolutionPercentage adds a patience-shard count term to a
 * capped base-EP term, each scaled by a NightSovereign config value, and
 * getRequirementsForRendering returns the two menu lines for them. No state is kept between calls.
 */
package io.github.mirarix.btrultima.main.races.mystical.panther;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.registry.main.TRUltimaMobDrops;
import io.github.mirarix.btrultima.registry.main.TRUltimaRaces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class NightSovereignRace extends Race {
    public NightSovereignRace() {
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 8000.0;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        // Matches one thousandth of getBaseHealth: 8000.0 / 1000 = 8.0.
        return 8.0;
    }

    @Override
    public float getPlayerSize() {
        return 2.2F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 11.5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 6.5D;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.0D;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2.7F);
    }

    @Override
    public double getMovementSpeed() {
        return 0.23;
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
        // Identical bounds for aura and magicules, 2000000 to 2200000.
        return Pair.of(2000000D, 2200000D);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(2000000D, 2200000D);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Appends one skill, so the list the base class returns has to accept additions.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.SOUND_DOMINATION.get());
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.PANTHERION));
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.PANTHERION);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // Nullable by its signature; the default and harvest-festival paths both return PANTHERION
        // instead.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.PANTHERION);
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NOCTHRION));
        return list;
    }

    // Progress combines used patience shards with base EP (the EP part capped at 95)
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0.0D;
        // Which counter is read depends on f_46443_ of f_19853_ and the player's class; a Player
        // that is neither a matching LocalPlayer nor a ServerPlayer keeps essence at 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
        }

        // Reaching EssenceForNightSovereign adds exactly 5: 30 counted against a config of 60
        // gives 30 * 5 / 60 = 2.5, with no cap on this term.
        double essences = essence * 5.0 / (double)TRUltimaConfig.INSTANCE.truraceconfig.EssenceForNightSovereign.get();
        // 3000000 base EP against an EPToNightSovereign of 2000000 gives 1.5 * 95 = 142.5 before
        // the min clamps it to 95.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToNightSovereign.get() * 95D, 95D);

        // The examples give 2.5 + 95 = 97.5, so shards still decide the last points once EP is
        // past its config.
        return essences + ep;
    }

    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The argument is what m_41611_ returns for the shard's m_7968_ stack, matching the item
        // the percentage counts.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.PATIENCE_SHARD.get().m_7968_().m_41611_()));
        return list;

    }
}
