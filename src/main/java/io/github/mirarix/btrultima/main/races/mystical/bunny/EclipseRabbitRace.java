/*
 * Defines a divine majin race reached from TSUKUYOMI, with the highest health, damage, attack
 * speed, jump and movement of the four races here. It overrides only the previous-evolution lookup
 * among the evolution methods, so the other evolution methods come unchanged from Race. Evolution
 * progress adds a CHARITY_SHARD stat counter to base EP, each scaled by a TRUltimaConfig value.
 * raceAbility toggles two ability fields of the player using a larger value than ArtemisHareRace.
 */
package io.github.mirarix.btrultima.main.races.mystical.bunny;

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

public class EclipseRabbitRace extends Race {

    public EclipseRabbitRace() {
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 10000.0D;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        // Spiritual multiplier 20.0 is more than double ArtemisHareRace's 9.0.
        return 20.0D;
    }

    @Override
    public float getPlayerSize() {
        return 1.5F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 22.5D;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 28.5D;
    }

    @Override
    public double getKnockbackResistance() {
        // 1.0 here, while the other three races return 0.0.
        return 1.0D;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(7.5D);
    }

    @Override
    public double getMovementSpeed() {
        return 0.36D;
    }

    @Override
    public double getSprintSpeed() {
        return 1.6D;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    public boolean isDivine() {
        // The only one of these four races that overrides isDivine.
        return true;
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule both range from 1,000,000 to 1,100,000, below ArtemisHareRace's
        // 3,000,000 to 3,300,000.
        return Pair.of(1000000.0, 1100000.0);
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(1000000.0, 1100000.0);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Adds HOLY_ATTACK_NULLIFICATION after the inherited skills in the list Race returns.
        List<TensuraSkill> skills = super.getIntrinsicSkills(player);
        skills.add(ResistanceSkills.HOLY_ATTACK_NULLIFICATION.get());
        return skills;
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> evoList = new ArrayList<>();
        // TSUKUYOMI is the one previous race, the same key ArtemisHareRace lists as its next
        // evolution.
        evoList.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.TSUKUYOMI));
        return evoList;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double progress = 0.0D;
        // A LocalPlayer is read only when its level's f_46443_ flag is set, otherwise a
        // ServerPlayer's m_8951_() stats; any other Player leaves progress at 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer clientPlayer) {
            progress = clientPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        } else if (player instanceof ServerPlayer) {
            progress = ((ServerPlayer) player).m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        }

        // 10 shards against EssenceForEclipseRabbit 20 gives 10 * 5 / 20 = 2.5; the term is
        // unclamped, so counts above the setting push the total past 100, and a setting of 0 makes
        // it infinite or NaN.
        double equipPercentage = progress * 5 / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForEclipseRabbit.get();
        // EP is clamped to 95, giving 5 + 95 = 100 when shards and EP sit exactly at their
        // settings.
        double epPercentage = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToEclipseRabbit.get() * 95, 95.0);
        return equipPercentage + epPercentage;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        // Builds the EP requirement line and the consume-requirement line, the latter formatted
        // with a value drawn from CHARITY_SHARD.
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.CHARITY_SHARD.get().m_7968_().m_41611_()));
        return list;
    }

    // Toggles flight for players outside spectator and creative mode
    public void raceAbility(Player entity)
    {
        // If either check is true, nothing changes and no sound plays.
        if(!entity.m_5833_() && !entity.m_7500_())
        {
            Level level = entity.m_9236_();
            // Sets f_35936_ and f_35935_ together to the opposite of f_35936_'s current value, so
            // they always end equal.
            if(entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
            }
            // 0.12 is applied on both paths, three times the 0.04 ArtemisHareRace uses.
            entity.m_150110_().m_35943_(0.12F);
            entity.m_6885_();
            // Plays SoundEvents.f_11887_ in the PLAYERS source at volume 0.5 and pitch 1.0 after
            // every toggle.
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }
}
