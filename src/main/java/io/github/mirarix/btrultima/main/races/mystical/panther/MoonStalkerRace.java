/*
 * Defines a Tensura race through overrides of Race: constant getters give its stats and starting
 * aura and magicule bounds, and the evolution getters place it after PANTHEROS and before
 * NOCTURNA. getEvolutionPercentage sums a patience-shard count term and a capped base-EP term,
 * each scaled by its own config value, and getRequirementsForRendering shows the two matching menu
 * lines. No state is kept, so each call recomputes from the player.
 */
package io.github.mirarix.btrultima.main.races.mystical.panther;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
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

public class MoonStalkerRace extends Race {
    public MoonStalkerRace() {
        super(Race.Difficulty.INTERMEDIATE);
    }

    @Override
    public double getBaseHealth() {
        return 4000.0;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        // Kept at one thousandth of getBaseHealth: 4000.0 / 1000 = 4.0.
        return 4.0;
    }

    @Override
    public float getPlayerSize() {
        return 1.7F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 8.5;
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
        return JumpPowerHelper.defaultPlayer(2.5F);
    }

    @Override
    public double getMovementSpeed() {
        return 0.18;
    }

    @Override
    public double getSprintSpeed() {
        return 0.8;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        return Pair.of(300000D, 330000D);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(300000D, 330000D);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Returns the base list unchanged, so this race adds no intrinsic skills.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NOCTURNA));
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NOCTURNA);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // No @NotNull on this signature, so null is a permitted result; the default and
        // harvest-festival getters both return NOCTURNA instead.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NOCTURNA);
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.PANTHEROS));
        return list;
    }

    // Progress combines used patience shards with base EP (the EP part capped at 95)
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0.0;
        // Reads from a LocalPlayer only when f_46443_ of f_19853_ is set, else from a
        // ServerPlayer; any other Player keeps essence at 0, leaving only the EP term.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = (double) localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = (double) serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
        }

        // Reaching the EssenceForMoonstalker count adds exactly 5: 10 counted against a config of
        // 50 gives 10 * 5 / 50 = 1.0. The term is uncapped.
        double essences = ((double) essence * 5.0D) / (double)TRUltimaConfig.INSTANCE.truraceconfig.EssenceForMoonstalker.get();
        // 150000 base EP against an EPToMoonstalker of 300000 gives 0.5 * 95 = 47.5; EP at or
        // above the config is clamped to 95.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToMoonstalker.get() * 95.0D, 95.0D);
        // With the examples above, 1.0 + 47.5 = 48.5; meeting both configs gives 100, and further
        // shards raise it beyond that.
        return essences + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The argument is what m_41611_ returns for the shard's m_7968_ stack, the same
        // PATIENCE_SHARD entry the percentage counts.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", new Object[]{TRUltimaMobDrops.PATIENCE_SHARD.get().m_7968_().m_41611_()}));
        return list;
    }
}
