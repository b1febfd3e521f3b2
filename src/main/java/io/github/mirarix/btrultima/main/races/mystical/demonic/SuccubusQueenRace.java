/*
 * Defines a demonic player race with fixed stats, an evolution step from NIGHTMAREINCUBUS to
 * SHADOWMAIDEN, and a flight toggle. Every evolution getter looks up TensuraRaces.RACE_REGISTRY
 * when called, except the awakening getter, which returns null. getEvolutionPercentage reads the
 * LUST_SHARD stat count and base EP and scales them against the SuccubusQueen config thresholds.
 * getRequirementsForRendering shows those two requirements as menu text. raceAbility flips two
 * ability flags together, then sets a flight speed and plays a sound.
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

public class SuccubusQueenRace extends Race {

    public SuccubusQueenRace() {
        // Passes the EASY tier to Race.
        super(Race.Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 7000.0D;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 7D;
    }

    @Override
    public float getPlayerSize() {
        return 2.0F;
    }


    @Override
    public double getBaseAttackDamage() {return 17.5D;}

    @Override
    public double getBaseAttackSpeed() {return 5D;}

    @Override
    public double getKnockbackResistance() {return 0D;}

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

    @NotNull
    @Override
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule share the bounds 1,500,000 to 1,600,000.
        return Pair.of(1500000.0D, 1600000.0D);
    }

    @NotNull
    @Override
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(1500000.0D, 1600000.0D);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // The parent list is extended in place, and the two nullifications are appended after
        // whatever Race supplies.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ResistanceSkills.ABNORMAL_CONDITION_NULLIFICATION.get());
        list.add(ResistanceSkills.THERMAL_FLUCTUATION_NULLIFICATION.get());
        return list;
    }

    @NotNull
    @Override
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // SHADOWMAIDEN is the only forward target here; the default and harvest-festival getters
        // return the same entry.
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SHADOWMAIDEN));
        return list;
    }

    @NotNull
    @Override
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SHADOWMAIDEN);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SHADOWMAIDEN);
    }

    @NotNull
    @Override
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NIGHTMAREINCUBUS));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0.0D;
        // ServerPlayer is checked first. A LocalPlayer is matched by type alone, with no level
        // flag check, and any other Player leaves the count at 0.
        if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        } else if (player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        }
        // The essence share is uncapped: each EssenceForSuccubusQueen worth of shards adds 5. With
        // a config of 8, a count of 8 gives 5 and a count of 16 gives 10.
        double essences = essence * 5D / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForSuccubusQueen.get();
        // The EP share tops out at 95. A base EP at a quarter of EPToSuccubusQueen gives 23.75.
        // Reaching 100 therefore also needs the essence share.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToSuccubusQueen.get() * 95D, 95D);
        return essences + ep;
    }

    @NotNull
    @Override
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The second component passes a name derived from the LUST_SHARD item into the
        // consume_requirement key.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.LUST_SHARD.get().m_7968_().m_41611_()));
        return list;
    }
    @Override
    public void raceAbility(Player entity) {
        // When either m_5833_ or m_7500_ holds, nothing changes and no sound plays.
        if (!entity.m_5833_() && !entity.m_7500_()) {
            Level level = entity.m_9236_();
            // Toggle the player's ability to fly
            if (entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
            }

            // The speed is set to 0.085 whether flight was just enabled or disabled, and m_6885_
            // follows all of the ability changes.
            entity.m_150110_().m_35943_(0.085F);
            entity.m_6885_();
            // Plays at the player's position with a null first argument, volume 0.5 and pitch 1.0.
            level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }
}
