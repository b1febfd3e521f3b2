/*
 * Defines a demonic player race with fixed stats, a flight toggle, and an evolution step from
 * INCUBUS, which SirenRace lists as its next race, to MERUCCUBUS. The evolution getters look up
 * TensuraRaces.RACE_REGISTRY on every call, and the awakening getter returns null.
 * getEvolutionPercentage scores a LUST_SHARD stat count and base EP against the Succubus config
 * values. getRequirementsForRendering shows those two requirements as menu lines. raceAbility
 * flips two ability flags together and uses a lower flight speed than the other flying races.
 */
package io.github.mirarix.btrultima.main.races.mystical.demonic;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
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
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class SuccubusRace extends Race {

    public SuccubusRace() {
        // INTERMEDIATE is the only tier setting passed to Race.
        super(Difficulty.INTERMEDIATE);
    }

    @Override
    public double getBaseHealth() {
        return 4000.0D;
    }

    @Override
    public float getPlayerSize() {
        return 1.7F;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 4D;
    }

    @Override
    public double getBaseAttackDamage() {return 12D;}

    @Override
    public double getBaseAttackSpeed() {return 4D;}

    @Override
    public double getKnockbackResistance() {return 0D;}

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2.0);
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
        return true;
    }

    @NotNull
    @Override
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule use identical bounds, 300,000 to 330,000.
        return Pair.of(300000.0D, 330000.0D);
    }

    @NotNull
    @Override
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(300000.0D, 330000.0D);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Three skills are appended after those the parent list already holds.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.ULTRASPEED_REGENERATION.get());
        list.add(ResistanceSkills.PAIN_RESISTANCE.get());
        list.add(IntrinsicSkills.ABSORB_DISSOLVE.get());
        return list;
    }

    @NotNull
    @Override
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // MERUCCUBUS is the sole forward target; the default and harvest-festival getters return
        // the same entry.
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MERUCCUBUS));
        return list;
    }

    @NotNull
    @Override
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MERUCCUBUS);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MERUCCUBUS);
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.INCUBUS));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0.0D;
        // ServerPlayer wins first. A LocalPlayer is used only when the level's m_5776_ also holds,
        // and in every other case the count stays 0.
        if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        } else if (player.m_9236_().m_5776_() && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        }
        // Each configured EssenceForSuccubus quantity adds 5, with no cap. A config of 5 with 3
        // shards gives 3.
        double essences = essence * 5D / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForSuccubus.get();
        // The EP share is clamped at 95. Base EP at twice EPToSuccubus still yields 95, and 40
        // percent of it yields 38.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToSuccubus.get() * 95D, 95D);
        return essences + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The consume requirement is formatted with a name taken from the LUST_SHARD item.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.LUST_SHARD.get().m_7968_().m_41611_()));
        return list;
    }
    @Override
    public void raceAbility(Player entity) {
        // Skipped entirely when m_5833_ or m_7500_ is true.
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

            // Sets 0.07 in both directions, below the 0.085 used by SuccubusQueenRace and
            // ShadowMaidenRace, and m_6885_ is called after the flags and speed change.
            entity.m_150110_().m_35943_(0.07F);
            entity.m_6885_();
            // The sound plays at the player's coordinates with a null first argument, volume 0.5
            // and pitch 1.0.
            level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }

}
