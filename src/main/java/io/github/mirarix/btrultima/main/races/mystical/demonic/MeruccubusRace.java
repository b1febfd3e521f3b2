/*
 * Defines an intermediate-difficulty race as fixed stat overrides plus evolution hooks. Registry
 * lookups place it after SUCCUBUS and before NIGHTMAREINCUBUS. Evolution progress is scored from
 * one item-use statistic, LUST_SHARD, plus the player's base EP, each divided by its own config
 * value. The requirement list mirrors those two inputs. The race ability flips two player ability
 * flags together, sets a fixed ability value, applies the update and plays a sound at the player.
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

public class MeruccubusRace extends Race {

    public MeruccubusRace() {
        // Difficulty.INTERMEDIATE is the only constructor argument; every other trait comes from
        // the overrides below.
        super(Difficulty.INTERMEDIATE);
    }

    @Override
    public double getBaseHealth() {
        return 5000;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 5;
    }

    @Override
    public float getPlayerSize() {
        return 1.8F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 13.5;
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
        // Aura and magicule share the same pair, 500,000 and 550,000.
        return Pair.of(500_000.0D, 550_000.0D);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(500_000.0D, 550_000.0D);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        // Adds THERMAL_FLUCTUATION_RESISTANCE on top of the skills returned by the superclass,
        // which stay in the list.
        list.add(ResistanceSkills.THERMAL_FLUCTUATION_RESISTANCE.get());
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // A single-entry list. The default and harvest festival evolutions below return the same
        // NIGHTMAREINCUBUS race from the registry.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NIGHTMAREINCUBUS));
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NIGHTMAREINCUBUS);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // This race has no awakening evolution; null is returned.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NIGHTMAREINCUBUS);
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // SUCCUBUS is the only predecessor listed.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SUCCUBUS));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        //How many times an item is used
        double essence = 0;
        // Reads the count from the LocalPlayer's stats when the level flag is set and the player
        // is a LocalPlayer, otherwise from a ServerPlayer's stats. Any other player type keeps the
        // count at 0, leaving EP as the only contribution.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer dude)
            essence = dude.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        else if (player instanceof ServerPlayer dude)
            essence = dude.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        // Each shard use adds 5 divided by the config value, with no upper bound. For example, a
        // config of 10 and 3 uses gives 3*5/10 = 1.5. A config of 0 turns this double division
        // into Infinity, or NaN when no shard was used.
        double essences = (essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForMeruccubus.get();
        // Proportional to base EP and capped at 95. A quarter of the config threshold gives 23.75;
        // twice the threshold would give 190 but is clamped to 95. The item term is not capped, so
        // the sum can pass 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player)/TRUltimaConfig.INSTANCE.truraceconfig.EPToMeruccubus.get() * 95, 95);
        return essences + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // Two lines in the same order as the score terms: the EP requirement, then LUST_SHARD as
        // the argument of consume_requirement.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement",
                new Object[]{TRUltimaMobDrops.LUST_SHARD.get().m_7968_().m_41611_()}));
        return list;
    }

    @Override
    public void raceAbility(Player entity) {
        // Either of the two states tested here ends the ability at once, with no flag change and
        // no sound.
        if (entity.m_5833_() || entity.m_7500_())
            return;
        // This is the player and this is the level entity is in
        Level level = entity.m_9236_();
        // Both flags take the inverse of the first one, so after every call they match, even if
        // they differed before.
        if (entity.m_150110_().f_35936_)
            {
            entity.m_150110_().f_35936_ = false;
            entity.m_150110_().f_35935_ = false;
            }
        else {
            entity.m_150110_().f_35936_ = true;
            entity.m_150110_().f_35935_ = true;
        }
        // The same 0.08 is applied whether flight-style flags were just enabled or disabled.
        entity.m_150110_().m_35943_(0.08F);
        entity.m_6885_(); // Updates the abilities to player

        // Play a sound.
        level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1);
    }
}
