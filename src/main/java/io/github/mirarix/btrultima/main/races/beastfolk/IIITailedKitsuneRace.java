/*
 * Defines the third kitsune stage, a Majin race between the two-tailed and four-tailed kitsune
 * races, with fixed base stats and no intrinsic skills. Its evolution methods resolve neighbouring
 * stages from the Tensura race registry by key. getEvolutionPercentage adds a capped essence share
 * to a capped base EP share, and getRequirementsForRendering lists the matching EP and consumption
 * requirements for the evolution menu.
 */
package io.github.mirarix.btrultima.main.races.beastfolk;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.registry.main.TRUltimaDropItems;
import io.github.mirarix.btrultima.registry.main.TRUltimaRaces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class IIITailedKitsuneRace extends Race {

    public IIITailedKitsuneRace() {
        // This stage passes INTERMEDIATE to Race, while the one- and two-tailed stages pass HARD.
        super(Difficulty.INTERMEDIATE);
    }

    @Override
    public double getBaseHealth() {return 3000.0D;}

    @Override
    public double getSpiritualHealthMultiplier() {
        // The float literal is widened to double, so the value returned is about 1.2999999523
        // rather than exactly 1.3.
        return 1.3F;
    }

    @Override
    public float getPlayerSize() {return 1.6F;}

    @Override
    public double getBaseAttackDamage() {return 4.0D;}

    @Override
    public double getBaseAttackSpeed() {return 7.0D;}

    @Override
    public double getKnockbackResistance() {
        return 0;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2.6F);
    }

    @Override
    public double getMovementSpeed() {
        return 0.23D;
    }

    @Override
    public double getSprintSpeed() {
        return 0.83D;
    }
    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        return Pair.of(100000.0D, 110000.0D);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(100000.0D, 110000.0D);   }

    @NotNull
    @Override
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Returns a new empty list on each call, so this stage adds no intrinsic skills and
        // callers share no list state.
        List<TensuraSkill> list = new ArrayList<>();
        return list;
    }


    @NotNull
    @Override
    public List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // Four-tailed kitsune is the only next stage; getDefaultEvolution and
        // getHarvestFestivalEvolution look up the same key.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IVTAILEDKITSUNE));
        return list;
    }

    @NotNull
    @Override
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IVTAILEDKITSUNE);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IVTAILEDKITSUNE);
    }

    @NotNull
    @Override
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // Points back to the two-tailed kitsune, mirroring that race's getNextEvolutions.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IITAILEDKITSUNE));
        return list;
    }

    public double getEvolutionPercentage(@NotNull Player player) {
        int essence = 0;
        // A client-side LocalPlayer and a ServerPlayer each read their own stats; any other player
        // leaves essence at 0, so only the EP share can count.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        }
        double essenceMultiplier = TRUltimaConfig.INSTANCE.truraceconfig.EssenceForIIITailedKitsune.get();
        // Essence adds at most 30: with a multiplier of 2.5, 4 essences give 10, and 12 or more
        // give the capped 30.
        double essences = Math.min((essence * essenceMultiplier), 30.0D);
        // With a configured target of 100000, a base EP of 200000 gives 2 × 70 = 140, clamped to
        // 70.
        double ep = Math.min(((TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToIIITailedKitsune.get()) * 70.0D), 70.0D);
        // Because the two shares are capped at 30 and 70, reaching 100 requires both shares to be
        // full.
        return essences + ep;
    }

    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The consume line uses the hover name of the essence item's default stack as its
        // argument.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", new Object[]{TRUltimaDropItems.BEAST_ESSENCE.get().m_7968_().m_41611_()}));
        return list;
    }
}
