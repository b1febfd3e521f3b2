/*
 * Defines an easy-difficulty race that matches the chaos creator race in stats, size, speeds,
 * majin and divine status and race ability. It differs in two ways: its aura and magicule ranges
 * run from 200,000,000 to 220,000,000, and it adds only the chaos ruler skill to the parent's
 * intrinsic skills.
 */
package io.github.mirarix.btrultima.main.races;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class ChaosVesselRace extends Race {
    public ChaosVesselRace() {
        super(Difficulty.EASY);
    }

    /**
     * Integer.MAX_VALUE, 2147483647, which each pinned stat getter returns widened to an exact
     * double.
     */
    int infValue = Integer.MAX_VALUE;

    @Override
    public double getBaseHealth() {
        return infValue;
    }
    @Override
    public double getSpiritualHealthMultiplier() {
        return infValue;
    }
    @Override
    public float getPlayerSize() {
        return 2.5f ;
    }
    @Override
    public double getBaseAttackDamage() { return infValue; }

    @Override
    public double getBaseAttackSpeed() { return infValue; }

    @Override
    public double getKnockbackResistance() { return infValue; }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(5);
    }

    @Override
    public double getMovementSpeed() { return 0.4; }
    @Override
    public double getSprintSpeed() {
        return 2.0;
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
        // A narrow range, 200,000,000 to 220,000,000, unlike the creator race's span up to
        // Integer.MAX_VALUE.
        return Pair.of(200000000D,220000000D);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(200000000D,220000000D);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Appends one skill to the list the parent returns and hands back that same list.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(TRUltimaSkills.CHAOSRULER.get());

        return list;
    }

    @Override
    public void raceAbility(Player entity) {
        // The toggle, speed setting and sound happen only when both checks on the player are
        // false.
        if (!entity.m_5833_() && !entity.m_7500_()) {
            Level level = entity.m_9236_();
            // Both flags take the opposite of the first flag's old value, so after each call they
            // match.
            if (entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
            }
            // The same 0.2 is set whether flight was just turned on or off.
            entity.m_150110_().m_35943_(0.2F);
            // Called last, after the flags and speed are set, so it sees their final values.
            entity.m_6885_();

            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }
}
