/*
 * Defines a Tensura race with fixed stats and four intrinsic skills added to the inherited ones.
 * Its one-step evolution path runs from LUNARSOVEREIGN to TSUKUYOMI, and each lookup goes through
 * TensuraRaces.RACE_REGISTRY on every call. Evolution progress adds two per-item stat counters,
 * for CHARITY_SHARD and BEAST_ESSENCE, to the player's base EP, each scaled by its own
 * TRUltimaConfig value. raceAbility flips two ability fields of the player together and plays a
 * sound.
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

public class ArtemisHareRace extends Race {

    public ArtemisHareRace() {
        // Passes EASY to Race, as EclipseRabbitRace does, while BunnyRace passes HARD and
        // GrandLeporionRace INTERMEDIATE.
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 9000D;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 9D;
    }

    @Override
    public float getPlayerSize() {
        return 1.4F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 7.5D;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 11.5D;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.0D;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(6D);
    }

    @Override
    public double getMovementSpeed() {
        return 0.3D;
    }

    @Override
    public double getSprintSpeed() {
        return 1.25D;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule use the same bounds, 3,000,000 to 3,300,000, the highest of the four
        // races here, with the first value below the second.
        return Pair.of(3000000.0, 3300000.0);
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(3000000.0, 3300000.0);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Starts from the list Race returns and appends four skills after the inherited ones, then
        // hands back that same list.
        List<TensuraSkill> skills = super.getIntrinsicSkills(player);
        skills.add(ExtraSkills.SAGE.get());
        skills.add(ExtraSkills.HEAVENLY_EYE.get());
        skills.add(ResistanceSkills.MAGIC_RESISTANCE.get());
        skills.add(ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get());
        return skills;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        // A fresh single-element list, so TSUKUYOMI is the only offered evolution;
        // getDefaultEvolution and getHarvestFestivalEvolution resolve the same registry key, so
        // all three must be edited together to stay consistent.
        List<Race> evoList = new ArrayList<>();
        evoList.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.TSUKUYOMI));
        return evoList;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.TSUKUYOMI);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // Returns null, so this race names no awakening target.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.TSUKUYOMI);
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> evoList = new ArrayList<>();
        // LUNARSOVEREIGN is the single race listed as leading here.
        evoList.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUNARSOVEREIGN));
        return evoList;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double progress = 0.0D;
        double progress2 = 0.0D;
        // Counters are read from a LocalPlayer only when its level's f_46443_ flag is set,
        // otherwise from a ServerPlayer's m_8951_() stats; any other Player leaves both counts at
        // 0, so only the EP term can contribute.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer clientPlayer) {
            progress = clientPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
            progress2 = clientPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        } else if (player instanceof ServerPlayer) {
            progress = ((ServerPlayer) player).m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
            progress2 = ((ServerPlayer) player).m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        }

        // Each item term gives 5 points at its configured count and keeps growing past it: 6
        // shards against EssenceForArtemisHare 10 gives 6 * 5 / 10 = 3.0. A configured 0 makes the
        // term infinite, or NaN when the count is also 0.
        double equipPercentage = progress * 5 / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForArtemisHare.get();
        double equipPercentage2 = progress2 * 5 / TRUltimaConfig.INSTANCE.truraceconfig.Essence2ForArtemisHare.get();

        // EP contributes up to 90: base EP 150,000 against EPToArtemisHare 300,000 gives 0.5 * 90
        // = 45, and anything at or above the threshold is clamped to 90.
        double epPercentage = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToArtemisHare.get() * 90, 90.0);
        // With both counts exactly at their settings and EP at its threshold the sum is 5 + 5 + 90
        // = 100; extra items push it above 100 because only the EP term is clamped.
        return equipPercentage + equipPercentage2 + epPercentage;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        // Two menu lines: the EP requirement key, then the consume-requirement key filled with a
        // value taken from CHARITY_SHARD through m_7968_().m_41611_().
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.CHARITY_SHARD.get().m_7968_().m_41611_()));
        return list;
    }

    // Toggles flight for players outside spectator and creative mode
    public void raceAbility(Player entity)
    {
        // When either check is true the method returns without changing anything and without
        // playing the sound.
        if(!entity.m_5833_() && !entity.m_7500_())
        {
            Level level = entity.m_9236_();
            // Sets f_35936_ and f_35935_ together to the opposite of f_35936_'s current value, so
            // after any call both hold the same value even if they differed before.
            if(entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
            }
            // 0.04 is applied on both the switch-on and switch-off path; EclipseRabbitRace uses
            // 0.12 here.
            entity.m_150110_().m_35943_(0.04F);
            // Runs only after both fields and the 0.04 value have been written, in either branch.
            entity.m_6885_();
            // Plays SoundEvents.f_11887_ in the PLAYERS source at volume 0.5 and pitch 1.0 on
            // every toggle, whichever way it went.
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }
}
