/*
 * Defines a race as fixed stat overrides and evolution hooks. Registry lookups place it after
 * MERUCCUBUS and before SUCCUBUSQUEEN. Progress toward the next race combines LUST_SHARD usage,
 * taken from the player's statistics, with base EP, each scaled by a config value. The requirement
 * list names the same two inputs. The race ability flips a pair of player ability flags together,
 * sets a fixed ability value, applies it and plays a sound.
 */
package io.github.mirarix.btrultima.main.races.mystical.demonic;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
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
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class NightmareIncubusRace extends Race {

    public NightmareIncubusRace() {
        // Only the difficulty, EASY, is passed up; all stats are supplied by the overrides that
        // follow.
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 6000;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 6;
    }

    @Override
    public float getPlayerSize() {
        return 2;
    }

    @Override
    public double getBaseAttackDamage() {
        return 16.5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 4.5;
    }

    @Override
    public double getKnockbackResistance() {
        return 0;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2F);
    }

    @Override
    public double getMovementSpeed() {
        return 0.22;
    }

    @Override
    public double getSprintSpeed() {
        return 0.75;
    }

    @Override
    public boolean isMajin() {
        return  true;
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // The aura and magicule pairs are identical, 500,000 and 550,000.
        return Pair.of(500_000.0D, 550_000.0D);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(500_000.0D, 550_000.0D);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        // Keeps the superclass's intrinsic skills and adds ABNORMAL_CONDITION_RESISTANCE after
        // them.
        list.add(ResistanceSkills.ABNORMAL_CONDITION_RESISTANCE.get());
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // Only SUCCUBUSQUEEN is offered, and the default and harvest festival evolutions below
        // return that same registry entry.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SUCCUBUSQUEEN));
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SUCCUBUSQUEEN);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // No awakening evolution is defined, so null is returned.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SUCCUBUSQUEEN);
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // MERUCCUBUS is the single predecessor.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MERUCCUBUS));
        return list;
    }

    //Evolution Requirements
    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        //How many times an item is used
        double essence = 0;
        // Reads the LocalPlayer's stats when the level flag is set and the player is a
        // LocalPlayer, otherwise the ServerPlayer's stats. A player of neither type keeps 0 uses,
        // so only EP counts.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer dude)
            essence = dude.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        else if (player instanceof ServerPlayer dude)
            essence = dude.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        // Uncapped: each use adds 5 divided by the config value. For example, a config of 25 and
        // 10 uses gives 10*5/25 = 2. With a config of 0, the double division yields Infinity, or
        // NaN when the count is 0 too.
        double essences = (essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForNightmareIncubus.get();
        // Scales base EP against the config threshold and clamps at 95. An EP of 60% of the
        // threshold gives 57; 100% or more gives 95. Because the shard term has no cap, the total
        // can go above 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player)/TRUltimaConfig.INSTANCE.truraceconfig.EPToNightmareIncubus.get() * 95, 95);
        return essences + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        // Lists the EP requirement first and then LUST_SHARD, matching the two terms scored above.
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement",
                new Object[]{TRUltimaMobDrops.LUST_SHARD.get().m_7968_().m_41611_()}));
        return list;
    }

    @Override
    public void raceAbility(Player entity) {
        // Either state tested here skips the whole ability, including the sound.
        if (entity.m_5833_() || entity.m_7500_())
            return;
        // This is the player and this is the level entity is in
        Level level = entity.m_9236_();
        // The second flag is always set to the same value as the first, and the first is inverted,
        // so the two never stay out of step after a call.
        if (entity.m_150110_().f_35936_)
            {
            entity.m_150110_().f_35936_ = false;
            entity.m_150110_().f_35935_ = false;
            }
        else {
            entity.m_150110_().f_35936_ = true;
            entity.m_150110_().f_35935_ = true;
        }
        // Fixed at 0.08 regardless of which way the flags were just switched.
        entity.m_150110_().m_35943_(0.08F);
        entity.m_6885_(); // Updates the abilities to player

        // Play a sound.
        level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1);
    }
}
