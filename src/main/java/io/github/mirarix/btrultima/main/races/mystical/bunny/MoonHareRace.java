/*
 * Defines a hard-difficulty majin race in the bunny line as a set of fixed stat values plus
 * evolution links. It follows BUNNY and leads only to LUNARHOPPER, which is both the default and
 * the harvest festival result; awakening returns no race. Evolution progress has two parts, each
 * scaled by its own config value: a count tied to CHARITY_SHARD, read from whichever player type
 * is present, and the player's base EP. The menu requirement lines name those same two inputs.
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
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.NotNull;

public class MoonHareRace extends Race {
    public MoonHareRace() { super(Race.Difficulty.HARD); }

    @Override
    public double getBaseHealth() {
        return 2000.0;
    }

    public double getSpiritualHealthMultiplier() {
        return 2.0;
    }

    public float getPlayerSize() {
        return 1.1F;
    }

    public double getBaseAttackDamage() {
        return 2.5;
    }

    public double getBaseAttackSpeed() {
        return 7.5;
    }

    public double getKnockbackResistance() { return 0.0; }

    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(4);
    }

    public double getMovementSpeed() {
        return 0.2;
    }

    public double getSprintSpeed() {
        return 0.8;
    }

    public boolean isMajin() { return true; }

    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule both use the same pair, spanning 25000 to 25500.
        return Pair.of(25000D, 25500D);
    }

    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(25000D, 25500D);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Starts from the parent's list so inherited intrinsic skills are kept, then appends
        // UNPREDICTABILITY.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add((TensuraSkill) IntrinsicSkills.UNPREDICTABILITY.get());
        return list;
    }

    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // A one-entry list makes LUNARHOPPER the only choice, matching getDefaultEvolution and
        // getHarvestFestivalEvolution.
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUNARHOPPER));
        return list;
    }

    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUNARHOPPER);
    }

    public Race getAwakeningEvolution(@NotNull Player player) {
        // Returns no race for awakening.
        return null;
    }

    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUNARHOPPER);
    }

    @NotNull
    @Override
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.BUNNY));
        return list;
    }

    public double getEvolutionPercentage(@NotNull Player player) {
        // Stays 0 when neither branch matches, so progress then comes from EP alone.
        double essence = 0.0D;
        // The first branch needs both the f_46443_ flag on f_19853_ and a LocalPlayer; otherwise a
        // ServerPlayer is tried, and each reads the same CHARITY_SHARD count through its own
        // accessor.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        }

        // Each full configured EssenceForMoonHare count adds 5 points, e.g. a setting of 10 with 4
        // shards gives 4*5/10 = 2; this term has no cap.
        double essences = essence * 5 / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForMoonHare.get();
        // The EP share is scaled to 95 and capped there, e.g. base EP 12500 against a setting of
        // 25000 gives 47.5, so a full EP share plus 5 from shards reaches 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToMoonHare.get() * 95.0D, 95.0D);
        return essences + ep;
    }

    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // The first line is a plain translation key; the second passes one argument built from the
        // shard item.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", new Object[]{((Item)TRUltimaMobDrops.CHARITY_SHARD.get()).m_7968_().m_41611_()}));
        return list;
    }
}
