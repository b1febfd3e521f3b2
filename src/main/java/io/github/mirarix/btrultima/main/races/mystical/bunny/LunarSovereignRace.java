/*
 * Defines the easy-difficulty majin race that follows MOONEMPRESS and evolves into ARTEMISHARE. It
 * also overrides raceAbility with a toggle. Stat getters, skills and evolution lookups work as in
 * the earlier bunny stages, with larger values. getEvolutionPercentage reads the LunarSovereign
 * config entries. raceAbility changes two fields of the player's m_150110_() object together and
 * then plays a sound, so every call flips the state that the previous call left.
 */
package io.github.mirarix.btrultima.main.races.mystical.bunny;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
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

public class LunarSovereignRace extends Race {
    public LunarSovereignRace() {
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 8000;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 8;
    }

    @Override
    public float getPlayerSize() {
        return 1.4F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 6;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 9.5;
    }

    @Override
    public double getKnockbackResistance() {
        return 0d;
    }

    @Override
    public double getJumpHeight() {
        // An input of 5 to JumpPowerHelper.defaultPlayer is higher than the 4 and 4.5 used by the
        // earlier stages.
        return JumpPowerHelper.defaultPlayer(5);
    }

    @Override
    public double getMovementSpeed() {
        return 0.23;
    }

    @Override
    public double getSprintSpeed() {
        return 0.92;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // The pair 2000000 and 2200000 is shared by aura and magicules, so both must be edited
        // together.
        return Pair.of( 2000000D, 2200000D);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of( 2000000D, 2200000D);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        // Four skills are added to the parent's list: two from ExtraSkills and two from
        // ResistanceSkills.
        list.add(ExtraSkills.ULTRASPEED_REGENERATION.get());
        list.add(ExtraSkills.CHANT_ANNULMENT.get());
        list.add(ResistanceSkills.GRAVITY_ATTACK_NULLIFICATION.get());
        list.add(ResistanceSkills.SPATIAL_ATTACK_RESISTANCE.get());
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ARTEMISHARE));
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ARTEMISHARE);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // Null here means no awakening evolution; ARTEMISHARE is reached through the default and
        // harvest festival routes.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ARTEMISHARE);
    }

    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MOONEMPRESS));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0;
        // The count comes from LocalPlayer when f_19853_.f_46443_ is true, and from ServerPlayer
        // otherwise. If neither cast matches, essence stays 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        }
        // For example, with EssenceForLunarSovereign at 50, 10 shards give 10*5/50 = 1 point, and
        // there is no upper bound.
        double essences = (essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForLunarSovereign.get();
        // Base EP at half of EPToLunarSovereign gives 47.5; at or above the full threshold it
        // stays at 95.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToLunarSovereign.get() * 95, 95);
        return essences + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.CHARITY_SHARD.get().m_7968_().m_41611_()));
        return list;
    }

    @Override
    public void raceAbility(Player entity) {
        // The toggle runs only when both m_5833_() and m_7500_() are false. Otherwise the call
        // changes nothing and plays no sound.
        if (!entity.m_5833_() && !entity.m_7500_()) {
            Level level = entity.m_9236_();
            // Toggles flight on or off
            if (entity.m_150110_().f_35936_) {
                // Both fields are always set to the same value, and the branch is chosen by
                // f_35936_ alone, so keeping them paired keeps the next toggle consistent.
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
            }

            // This runs after either branch, so 0.02F is written whether the toggle turned on or
            // off.
            entity.m_150110_().m_35943_(0.02F);
            // m_6885_ is called only after both fields and the 0.02F value are set, so it sees the
            // new state.
            entity.m_6885_();
            // The sound SoundEvents.f_11887_ plays at the player's three coordinates under
            // SoundSource.PLAYERS in both toggle directions, with null as the Player argument.
            level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }
}
