/*
 * Defines a demonic player race: its fixed stats, its step in an evolution chain from
 * SUCCUBUSQUEEN to LUSTSIN, and a flight toggle. The stat getters return constants that Race
 * reads. The evolution getters look up races in TensuraRaces.RACE_REGISTRY each time they are
 * called, so that registry must be filled before they run. getEvolutionPercentage combines a
 * LUST_SHARD stat count with the player's base EP, measured against two config thresholds.
 * getRequirementsForRendering shows those same two requirements as text.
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

public class ShadowMaidenRace extends Race {

    public ShadowMaidenRace() {
        super(Race.Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 8000.0D;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 8D;
    }

    @Override
    public float getPlayerSize() {
        return 2.1F;
    }

    @Override
    public double getBaseAttackDamage() {return 19.5D;}

    @Override
    public double getBaseAttackSpeed() {return 6.0D;}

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
        // Aura and magicule share the same bounds, 2,000,000 to 2,200,000, matching the pair in
        // getBaseAuraRange.
        return Pair.of(2000000.0D, 2200000.0D);
    }

    @NotNull
    @Override
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(2000000.0D, 2200000.0D);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Builds on the list from Race, so any parent skills stay and the two nullifications are
        // appended after them.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ResistanceSkills.PAIN_NULLIFICATION.get());
        list.add(ResistanceSkills.PHYSICAL_ATTACK_NULLIFICATION.get());
        return list;
    }

    @NotNull
    @Override
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // The next, default and harvest-festival getters all resolve to the single LUSTSIN entry,
        // so there is one path forward.
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUSTSIN));
        return list;
    }

    @NotNull
    @Override
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUSTSIN);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // Returns null, so no awakening target is given, unlike the other forward getters.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUSTSIN);
    }

    @NotNull
    @Override
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SUCCUBUSQUEEN));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0.0D;
        // The LocalPlayer branch needs both the level's f_46443_ flag and a LocalPlayer instance.
        // A ServerPlayer is read otherwise, and any other Player leaves the count at 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        }
        // Each configured quantity of shards is worth 5 points, with no cap. With
        // EssenceForShadowMaiden at 10, a count of 10 gives 5 and a count of 20 gives 10. A config
        // value of 0 divides by zero in double arithmetic.
        double essences = essence * 5D / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForShadowMaiden.get();
        // The EP share scales to 95 and is clamped there. Half of EPToShadowMaiden gives 47.5, and
        // double it still gives 95. Adding a full essence share brings the sum to 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToShadowMaiden.get() * 95D, 95D);
        return essences + ep;
    }

    @NotNull
    @Override
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The consume_requirement key gets a name derived from the LUST_SHARD item as its
        // argument.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.LUST_SHARD.get().m_7968_().m_41611_()));
        return list;
    }
    @Override
    public void raceAbility(Player entity) {
        // The whole toggle is skipped when either m_5833_ or m_7500_ is true.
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

            // The 0.085 speed is applied in both toggle directions, and m_6885_ runs only after
            // every ability change.
            entity.m_150110_().m_35943_(0.085F);
            entity.m_6885_();
            // The sound plays at the player's coordinates with a null first argument, volume 0.5
            // and pitch 1.0.
            level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }
}
