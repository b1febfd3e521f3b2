/*
 * Defines an intermediate-difficulty majin race in the bunny line. It follows JADERABBIT and leads
 * only to GRANDLEPORION, which serves as both the default and the harvest festival evolution;
 * there is no awakening result. Its stats are fixed constants, and its intrinsic skills add
 * EYE_OF_TRUTH and WIND_ATTACK_NULLIFICATION to the parent's list. Evolution progress adds a
 * config-scaled CHARITY_SHARD count to a config-scaled, capped share of base EP, and the
 * requirement lines shown in the menu name those same two inputs.
 */
package io.github.mirarix.btrultima.main.races.mystical.bunny;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.IntrinsicSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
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

public class SeleneRace extends Race {
    public SeleneRace() {
        super(Race.Difficulty.INTERMEDIATE);
    }

    @Override
    public double getBaseHealth() {
        return 5000.0;
    }

    public double getSpiritualHealthMultiplier() {
        return 5.0;
    }

    public float getPlayerSize() {
        return 1.2F;
    }

    @Override
    public double getBaseAttackDamage() {
        // A float literal is widened to double here, so the result is the float nearest 3.6 rather
        // than exactly 3.6.
        return 3.6F;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 8.0;
    }

    public double getKnockbackResistance() { return 0.0; }

    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(4.2F);
    }

    public double getMovementSpeed() {
        return 0.22;
    }

    public double getSprintSpeed() {
        return 0.82;
    }

    public boolean isMajin() { return true; }

    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule share one pair, spanning 500000 to 550000.
        return Pair.of(500000D, 550000D);
    }

    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(500000D, 550000D);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Keeps the parent's intrinsic skills and appends two more, so the list grows by exactly
        // two.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add((TensuraSkill)IntrinsicSkills.EYE_OF_TRUTH.get());
        list.add((TensuraSkill) ResistanceSkills.WIND_ATTACK_NULLIFICATION.get());
        return list;
    }

    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // A single entry makes GRANDLEPORION the only next race, matching the default and harvest
        // festival results.
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.GRANDLEPORION));
        return list;
    }

    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.GRANDLEPORION);
    }

    public Race getAwakeningEvolution(@NotNull Player player) {
        // Returns no race for awakening.
        return null;
    }

    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.GRANDLEPORION);
    }

    @NotNull
    @Override
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.JADERABBIT));
        return list;
    }

    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0.0D;
        // ServerPlayer is tried before LocalPlayer; a player of neither type keeps essence at 0,
        // so only EP counts toward progress.
        if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        } else if (player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        }

        // Each full configured EssenceForSelene count adds 5 points, e.g. 8 shards against a
        // setting of 16 gives 8*5/16 = 2.5; this term is not capped.
        double essences = essence * 5 / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForSelene.get();
        // Base EP over EPToSelene is scaled to 95 and capped there, e.g. 250000 against 500000
        // gives 47.5; a full EP share plus 5 from shards totals 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToSelene.get() * 95.0D, 95.0D);
        return essences + ep;
    }

    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // One line is a bare translation key; the consume line passes one argument built from the
        // shard item.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", new Object[]{((Item)TRUltimaMobDrops.CHARITY_SHARD.get()).m_7968_().m_41611_()}));
        return list;
    }
}
