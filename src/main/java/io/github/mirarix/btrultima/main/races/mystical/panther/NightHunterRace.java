/*
 * Defines a Tensura race through overrides of Race, set to HARD difficulty: constant getters give
 * its stats and starting aura and magicule bounds, and the evolution getters place it after
 * HYBRIDBEAST and before SHADOWFELINE. Progress toward evolving is a patience-shard count term
 * plus a capped base-EP term, each scaled by its own config value, and the rendered requirements
 * name both. Nothing is stored on the instance, so every call recomputes from the player.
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

public class NightHunterRace extends Race {
    public NightHunterRace() {
        super(Difficulty.HARD);
    }

    @Override
    public double getBaseHealth() {
        return 1000.0;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        // One thousandth of getBaseHealth here: 1000.0 / 1000 = 1.0.
        return 1.0;
    }

    @Override
    public float getPlayerSize() {
        return 1.4F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 4.5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 5.5D;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.0D;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2.0F);
    }

    @Override
    public double getMovementSpeed() {
        return 0.15;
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
        // Aura and magicules start from the same bounds, 5000 to 5500.
        return Pair.of(5000D, 5500D);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(5000D, 5500D);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Adds two sensing skills onto the list the base class returns, so that list has to accept
        // additions.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.SENSE_HEAT_SOURCE.get());
        list.add(ExtraSkills.SENSE_SOUNDWAVE.get());
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SHADOWFELINE));
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SHADOWFELINE);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // No @NotNull here, so null is a permitted result; the default and harvest-festival
        // getters both return SHADOWFELINE.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SHADOWFELINE);
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.HYBRIDBEAST));
        return list;
    }

    // Progress combines used patience shards with base EP (the EP part capped at 95)
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0.0D;
        // Only a LocalPlayer with f_46443_ set on its f_19853_, or a ServerPlayer, is read; other
        // Player objects leave essence at 0 and only EP counts.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
        }

        // Reaching EssenceForNightHunter adds exactly 5: 4 counted against a config of 20 gives 4
        // * 5 / 20 = 1.0. No cap applies, and since this is a double division a config of 0 yields
        // infinity, or NaN when the count is also 0.
        double essences = (essence * 5.0) / (double)TRUltimaConfig.INSTANCE.truraceconfig.EssenceForNightHunter.get();
        // 2500 base EP against an EPToNightHunter of 5000 gives 0.5 * 95 = 47.5; the min keeps
        // this term at 95 or below.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToNightHunter.get() * 95.0D, 95D);

        // 1.0 + 47.5 = 48.5 with the numbers above; meeting both configs gives 100, and more
        // shards push it higher.
        return essences + ep;
    }

    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.PATIENCE_SHARD.get().m_7968_().m_41611_()));
        return list;

    }
}
