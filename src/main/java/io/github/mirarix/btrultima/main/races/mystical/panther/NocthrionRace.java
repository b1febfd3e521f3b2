/*
 * Defines a Tensura race through overrides of Race, set to EASY difficulty: constant getters give
 * its stats and starting aura and magicule bounds, and the evolution getters place it after
 * TEMPUSORA and before NIGHTSOVEREIGN. Evolution progress is a patience-shard count term plus a
 * capped base-EP term, each scaled by a Nocthrion config value, and the rendered requirements list
 * both. Its intrinsic skill comes from a different ExtraSkills class than NightHunterRace and
 * NightSovereignRace use.
 */
package io.github.mirarix.btrultima.main.races.mystical.panther;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import io.github.Memoires.trmysticism.registry.skill.ExtraSkills;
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

public class NocthrionRace extends Race {
    public NocthrionRace() {
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 7000.0;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        // Set to one thousandth of getBaseHealth: 7000.0 / 1000 = 7.0.
        return 7.0;
    }

    @Override
    public float getPlayerSize() {
        return 2.0F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 11.0;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 6.0D;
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
        return 0.21;
    }

    @Override
    public double getSprintSpeed() {
        return 0.82;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicules share bounds of 1500000 to 1600000.
        return Pair.of(1500000D, 1600000D);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(1500000D, 1600000D);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Appends one skill to the base class's list, which therefore has to accept additions.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.DARKNESS_DOMINATION.get());
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NIGHTSOVEREIGN));
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NIGHTSOVEREIGN);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // Nullable by signature; the default and harvest-festival getters both point to
        // NIGHTSOVEREIGN.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NIGHTSOVEREIGN);
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.TEMPUSORA));
        return list;
    }

    // Progress combines used patience shards with base EP (the EP part capped at 95)
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0.0D;
        // The counter comes from a LocalPlayer when f_46443_ of f_19853_ is set, otherwise from a
        // ServerPlayer; if neither case applies, essence stays 0 and only EP counts.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
        }

        // Reaching EssenceForNocthrion adds exactly 5: 8 counted against a config of 40 gives 8 *
        // 5 / 40 = 1.0. This term is uncapped.
        double essences = essence * 5.0D / (double)TRUltimaConfig.INSTANCE.truraceconfig.EssenceForNocthrion.get();
        // 600000 base EP against an EPToNocthrion of 1500000 gives 0.4 * 95 = 38.0; the min caps
        // the term at 95.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToNocthrion.get() * 95D, 95D);

        // 1.0 + 38.0 = 39.0 with those numbers; reaching 100 needs the EP config met and the shard
        // config reached.
        return essences + ep;
    }

    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The argument is the m_41611_ result for the shard's m_7968_ stack, the same item whose
        // count feeds the percentage.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.PATIENCE_SHARD.get().m_7968_().m_41611_()));
        return list;

    }
}
