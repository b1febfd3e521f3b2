/*
 * Defines a race whose evolution hooks point back to LUSTEMBODIMENT and which overrides no forward
 * evolution, so those come from Race. It also reports itself as divine. Progress is scored from
 * LUST_SHARD usage, read from the player's statistics, plus base EP, each divided by a config
 * value. The requirement list names those two inputs. The race ability flips two player ability
 * flags together, sets a fixed ability value, applies it and plays a sound.
 */
package io.github.mirarix.btrultima.main.races.mystical.demonic;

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
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class QueenLilithRace extends Race {

    public QueenLilithRace() {
        // EASY difficulty is passed up; every stat comes from the overrides below.
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 10000;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 20;
    }

    @Override
    public float getPlayerSize() {
        return 2.4f;
    }

    @Override
    public double getBaseAttackDamage() {
        return 30.5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 15;
    }

    @Override
    public double getKnockbackResistance() {
        return 1;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(3F);
    }

    @Override
    public double getMovementSpeed() {
        return 0.25F;
    }

    @Override
    public double getSprintSpeed() {
        return 1;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    public boolean isDivine() {
        return true;
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // Unlike the aura pair, the magicule pair is ten times larger: 10,000,000 and 11,000,000.
        return Pair.of(1_000_000.0D, 1_100_000.0D);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(10_000_000.0D, 11_000_000.0D);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Returns the superclass list without adding anything, so this race has no intrinsic skill
        // of its own beyond those inherited.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        return list;
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // LUSTEMBODIMENT is the only predecessor, fetched from the race registry.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUSTEMBODIMENT));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        //How many times an item is used
        double essence = 0;
        // Counts come from the LocalPlayer's stats when the level flag is set and the player is a
        // LocalPlayer, otherwise from the ServerPlayer's stats. Other player types stay at 0 uses.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer dude)
            essence = dude.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        else if (player instanceof ServerPlayer dude)
            essence = dude.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        // Each use adds 5 divided by the config value, without a cap. For example, a config of 50
        // and 20 uses gives 20*5/50 = 2. A config of 0 gives Infinity, or NaN when there are also
        // no uses.
        double essences = (essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForQueenLilith.get();
        // Clamped at 95. EP at 40% of the config threshold gives 38, and EP at or past the
        // threshold gives 95. Only this term is clamped, so the sum can exceed 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player)/TRUltimaConfig.INSTANCE.truraceconfig.EPToQueenLilith.get() * 95, 95);
        return essences + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // The EP line comes first, then LUST_SHARD as the consume_requirement argument, matching
        // the score terms.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement",
                new Object[]{TRUltimaMobDrops.LUST_SHARD.get().m_7968_().m_41611_()}));
        return list;
    }

    @Override
    public void raceAbility(Player entity) {
        // Either state checked here returns immediately, with no flag change or sound.
        if (entity.m_5833_() || entity.m_7500_())
            return;
        // This is the player and this is the level entity is in
        Level level = entity.m_9236_();
        // Both flags are set to the inverse of the first, so they always match after the call.
        if (entity.m_150110_().f_35936_)
            {
            entity.m_150110_().f_35936_ = false;
            entity.m_150110_().f_35935_ = false;
            }
        else {
            entity.m_150110_().f_35936_ = true;
            entity.m_150110_().f_35935_ = true;
        }
        // Set to 0.1 each call, regardless of which direction the flags were just switched.
        entity.m_150110_().m_35943_(0.1F);
        entity.m_6885_(); // Updates the abilities to player

        // Play a sound.
        level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1);
    }
}
