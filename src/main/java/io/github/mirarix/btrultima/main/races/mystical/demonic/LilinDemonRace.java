/*
 * Defines a player race with fixed stats, two added intrinsic skills, and a single evolution to
 * the race registered as TRUltimaRaces.SIREN. The Tensura Race base class calls these getters.
 * Evolution progress adds a per-player statistic for LUST_SHARD items to the player's base EP,
 * each measured against its own config threshold. getRequirementsForRendering describes those same
 * two inputs for the evolution menu. No raceAbility override exists here, so pressing the race
 * skill does whatever the base class does.
 */
package io.github.mirarix.btrultima.main.races.mystical.demonic;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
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

public class LilinDemonRace extends Race {
    public LilinDemonRace() {
        // EXTREME is passed to the base constructor; every other value comes from the constant
        // getters below.
        super(Race.Difficulty.EXTREME);
    }

    //Player Basics
    @Override
    public double getBaseHealth() {
        return 1000.0;
    }
    @Override
    public double getSpiritualHealthMultiplier(){
        return 1.0;
    }

    @Override
    public float getPlayerSize(){
        return 1.5F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 8.0;
    }
    @Override
    public double getBaseAttackSpeed() {
        return 4.0;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.0;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2.0);
    }
    @Override
    public double getMovementSpeed() {
        return 0.2;
    }
    @Override
    public double getSprintSpeed() {
        return 0.71;
    }

    @Override
    public boolean isMajin(){
        return true;
    }

    //Godly Base Stats
    @Override
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule share the pair 5000.0 and 5500.0.
        return Pair.of(5000.0, 5500.0);
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(5000.0, 5500.0);
    }

    //Intrinsic Skills
    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Adds CHARM and SENSE_HEAT_SOURCE to the base class's list, so the parent's skills stay
        // included; that list must accept additions.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(IntrinsicSkills.CHARM.get());
        list.add(ExtraSkills.SENSE_HEAT_SOURCE.get());
        return list;
    }

    //Evolution Paths
    @Override
    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // A fresh single-entry list is built on each call, pointing to the same race that
        // getDefaultEvolution returns.
        List<Race> list = new ArrayList();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SIREN));
        return list;
    }

    @Override
    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SIREN);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // No awakening path exists, so callers get null.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SIREN);
    }

    @NotNull
    public List<Race> getPreviousEvolutions(@NotNull Player player){
        List<Race> list = new ArrayList();
        // DEMONICBEAST is the only race listed as leading into this one.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.DEMONICBEAST));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0;
        // A LocalPlayer is read from its own stat store when f_46443_ is set, and a ServerPlayer
        // from the server's store. Any other player leaves the count at 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer) {
            essence = ((LocalPlayer) player).m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        } else
        if (player instanceof ServerPlayer) {
            essence = ((ServerPlayer) player).m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        }
        // Each configured amount of shards adds 5 points, with no cap. With EssenceForLilinDemon
        // at 20, 20 shards give 5 and 40 give 10. The config must be nonzero, or the double
        // division gives Infinity or NaN.
        double essences = essence * 5 / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForLilinDemon.get();
        // EP is capped at 95. Base EP 3000 against an EPToLilinDemon of 6000 gives 47.5, and
        // reaching the threshold gives 95. The full shard amount then brings the total to exactly
        // 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToLilinDemon.get() * 95, 95);
        return essences + ep;
    }

    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The format argument is a name component taken from the shard item's stack, matching the
        // item that getEvolutionPercentage counts.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.LUST_SHARD.get().m_7968_().m_41611_()));
        return list;
    }
}
