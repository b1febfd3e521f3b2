/*
 * Defines the four-tailed kitsune stage of a beastfolk evolution chain as fixed stats plus links
 * to the three-tailed race before it and the five-tailed race after it, both looked up in the
 * Tensura race registry by key. The framework reads the constant getters for attributes. It calls
 * getEvolutionPercentage to track progress, which adds a Beast Essence share capped at 30 to an EP
 * share capped at 70, so a full score is 100. getRequirementsForRendering lists the same two
 * requirements as translatable text for the evolution menu.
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

public class IVTailedKitsuneRace extends Race {

    public IVTailedKitsuneRace() {
        // Passes INTERMEDIATE difficulty to Race, while the nine-tailed, spirit and mystical
        // stages in this package pass EASY.
        super(Difficulty.INTERMEDIATE);
    }

    @Override
    public double getBaseHealth() {
        return 4000.0;
    }

    public double getSpiritualHealthMultiplier() {
        return 1.4f;
    }

    public float getPlayerSize() {
        return 1.7f;
    }

    public double getBaseAttackDamage() {
        return 4.5;
    }

    public double getBaseAttackSpeed() {
        return 7.5;
    }

    public double getKnockbackResistance() {
        return 0;
    }

    public double getJumpHeight() {
       // Jump height goes through JumpPowerHelper.defaultPlayer with 2.8 rather than being
       // returned as a raw number.
       return JumpPowerHelper.defaultPlayer(2.8F);
    }

    public double getMovementSpeed() {
        return 0.24;
    }

    public double getSprintSpeed() {
        return 0.84;
    }

    public boolean isMajin() {
        return true;
    }

    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule share the same pair, 300000 and 330000, one tenth of the nine-tailed
        // values.
        return Pair.of(300000.0, 330000.0);
    }

    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(300000.0, 330000.0);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Returns a fresh empty list, so this stage grants no intrinsic skills of its own.
        List<TensuraSkill> list = new ArrayList<>();
        return list;
    }

    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // The only next evolution is the race registered under VTAILEDKITSUNE, the same one
        // getDefaultEvolution returns.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VTAILEDKITSUNE));
        return list;
    }

    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VTAILEDKITSUNE);
    }

    public Race getAwakeningEvolution(@NotNull Player player) {
        // Returns null, so this stage names no awakening evolution; the harvest festival getter
        // below does the same.
        return null;
    }

    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return null;
    }

    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IIITAILEDKITSUNE));
        return list;
    }

    public double getEvolutionPercentage(@NotNull Player player) {
        // Stays 0 if the player matches neither branch below, leaving only the EP share in the
        // result.
        int essence = 0;
        // The Beast Essence count comes from the player's statistics, through LocalPlayer when the
        // level flag is set and the player is one, otherwise through ServerPlayer.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_
                .m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        else if (player instanceof ServerPlayer serverPlayer) essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_
                .m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        double essenceMultiplier = TRUltimaConfig.INSTANCE.truraceconfig.EssenceForIVTailedKitsune.get();
        // The essence share is the count times the configured multiplier, capped at 30; at a
        // multiplier of 0.5, 40 essences give 20 and 100 give 50, cut to 30.
        double essences = Math.min(essence * essenceMultiplier, 30);
        // The EP share scales base EP against the configured EP target up to 70 and stops there;
        // 1500 EP against a 3000 target gives 1500 / 3000 * 70 = 35.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig
                .EPToIVTailedKitsune.get() * 70, 70);
        return essences + ep;
    }

    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // One line states the EP requirement and the next names the Beast Essence item by its
        // display name as the item to consume.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaDropItems.BEAST_ESSENCE.get().m_7968_().m_41611_()));
        return list;
    }
}
