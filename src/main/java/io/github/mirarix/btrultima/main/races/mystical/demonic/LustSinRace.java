/*
 * Defines a playable race through fixed stat overrides and evolution hooks that link it, via
 * registry lookups, between SHADOWMAIDEN before it and LUSTEMBODIMENT after it. Evolution progress
 * adds three terms: two item-use counts read from the player's statistics, and base EP. Each term
 * is scaled by its own config value. The requirement list shown to the player names the same three
 * inputs. The race ability flips a pair of player ability flags together, applies a fixed ability
 * value, pushes the change to the player and plays a sound at their position.
 */
package io.github.mirarix.btrultima.main.races.mystical.demonic;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.items.TensuraMobDropItems;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;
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

public class LustSinRace extends Race {
    public LustSinRace() {
        // Passes Difficulty.EASY to the Race constructor; every other property comes from the
        // overrides below.
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 9000;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 9;
    }

    @Override
    public float getPlayerSize() {
        return 2.4f;
    }

    @Override
    public double getBaseAttackDamage() {
        return 20.5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 6;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.2F;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2.2F);
    }

    @Override
    public double getMovementSpeed() {
        return 0.23;
    }

    @Override
    public double getSprintSpeed() {
        return 0.75;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule use an identical pair here, 3,000,000 and 3,300,000.
        return Pair.of(3_000_000.0D, 3_300_000.0D);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(3_000_000.0D, 3_300_000.0D);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Appends LUST to whatever the superclass grants, so inherited intrinsic skills are kept
        // rather than replaced.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(UniqueSkills.LUST.get());
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // Only one option is offered. The default and harvest festival evolutions below resolve
        // the same LUSTEMBODIMENT registry key.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUSTEMBODIMENT));
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUSTEMBODIMENT);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // No awakening path is defined; callers receive null instead of a race.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUSTEMBODIMENT);
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SHADOWMAIDEN));

        return list;
    }

    //Evolution Requirements
    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        //How many times an item is used
        double essence = 0;
        double essence2 = 0;
        // Counts come from the LocalPlayer's stats when the level flag is set and the player is a
        // LocalPlayer, otherwise from a ServerPlayer's stats. Any other player type leaves both
        // counts at 0, so only the EP term can then contribute.
        if (player.m_9236_().f_46443_ && player instanceof LocalPlayer dude) {
            essence = dude.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
            essence2 = dude.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.DEMON_ESSENCE.get()));
        } else if (player instanceof ServerPlayer dude){
            essence = dude.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
            essence2 = dude.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.DEMON_ESSENCE.get()));
        }
        // Each use is worth 5 divided by the config value, with no cap. For example, a config of
        // 20 and 8 shards used gives 8*5/20 = 2. A config of 0 makes this double division give
        // Infinity, or NaN when the count is also 0.
        double essences = (essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForLustSin.get();
        double essences2 = (essence2 * 5) / TRUltimaConfig.INSTANCE.truraceconfig.Essence2ForLustSin.get();
        // Grows linearly with base EP and is clamped at 90. Base EP at half the config threshold
        // gives 45; anything at or above the threshold gives 90. Only this term is clamped, so the
        // total can exceed 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player)/TRUltimaConfig.INSTANCE.truraceconfig.EPToLustSin.get() * 90, 90);
        return essences + essences2 + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        // Lists the same inputs the score uses: the EP line, then DEMON_ESSENCE, then LUST_SHARD,
        // each item passed as the argument of the shared consume_requirement key.
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement",
                new Object[]{TensuraMobDropItems.DEMON_ESSENCE.get().m_7968_().m_41611_()}));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement",
                new Object[]{TRUltimaMobDrops.LUST_SHARD.get().m_7968_().m_41611_()}));
        return list;
    }

    @Override
    public void raceAbility(Player entity) {
        // Players in either of the two states tested here are left unchanged and hear no sound.
        if (entity.m_5833_() || entity.m_7500_())
            return;
        // This is the player and this is the level entity is in
        Level level = entity.m_9236_();
        // Both flags follow the inverse of the first flag, so they always end equal; a pair that
        // was out of step is realigned on the next call.
        if (entity.m_150110_().f_35936_)
            {
            entity.m_150110_().f_35936_ = false;
            entity.m_150110_().f_35935_ = false;
            }
        else {
            entity.m_150110_().f_35936_ = true;
            entity.m_150110_().f_35935_ = true;
        }
        // Set to 0.09 on every call, whether the flags were just turned on or off.
        entity.m_150110_().m_35943_(0.09F);
        entity.m_6885_(); // Updates the abilities to player

        // Play a sound.
        level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1);
    }
}
