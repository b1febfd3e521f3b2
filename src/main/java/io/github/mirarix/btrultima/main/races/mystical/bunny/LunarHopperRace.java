/*
 * Defines the hard-difficulty majin race that sits after MOONHARE and evolves into JADERABBIT. It
 * carries the weakest stats of the bunny stages shown. All of its next, default and harvest
 * festival routes resolve the same registry key, so all three lead to one race. Evolution progress
 * is calculated with the same shard-plus-EP formula as the later stages, but it reads the
 * LunarHopper config entries.
 */
package io.github.mirarix.btrultima.main.races.mystical.bunny;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.IntrinsicSkills;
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

public class LunarHopperRace extends Race {
    public LunarHopperRace() {
        super(Difficulty.HARD);
    }

    @Override
    public double getBaseHealth() {
        return 3000;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 3;
    }

    @Override
    public float getPlayerSize() {
        return 1.1F;
    }

    @Override
    public double getBaseAttackDamage() {
        // A base attack of 3 is the lowest here; the next stage, JadeRabbitRace, raises it to 3.2.
        return 3;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 7.5;
    }

    @Override
    public double getKnockbackResistance() {
        return 0d;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(4);
    }

    @Override
    public double getMovementSpeed() {
        return 0.2;
    }

    @Override
    public double getSprintSpeed() {
        return 0.81;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // The pair is 100000 and 110000 for both aura and magicules, which is one third of the
        // JadeRabbit values.
        return Pair.of( 100000D, 110000D);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of( 100000D, 110000D);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        // CHARM is the only skill this race adds to the inherited list.
        list.add(IntrinsicSkills.CHARM.get());
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.JADERABBIT));
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.JADERABBIT);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // Returning null gives this race no awakening evolution; JADERABBIT is reached only by the
        // other routes.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.JADERABBIT);
    }
    
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MOONHARE));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0;
        // The count is read through whichever player class matches, so client and server each read
        // their own copy. A Player of neither class counts 0 shards.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        }
        // Each shard adds 5 divided by EssenceForLunarHopper: with that value at 20, 8 shards add
        // 2.
        double essences = (essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForLunarHopper.get();
        // With EPToLunarHopper at 100000, a base EP of 40000 gives 38, and 200000 is clamped to
        // 95. The sum can pass 100 once shards are added.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToLunarHopper.get() * 95, 95);
        return essences + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // These menu lines do not depend on this race's config values; only getEvolutionPercentage
        // reads them.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.CHARITY_SHARD.get().m_7968_().m_41611_()));
        return list;
    }
}
