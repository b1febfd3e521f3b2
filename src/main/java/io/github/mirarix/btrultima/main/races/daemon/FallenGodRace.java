/*
 * Defines the Fallen God player race, the stage after DeadlySins. It has the highest fixed stats
 * of the three daemon races, including movement 0.33 and sprint 1.6. It adds no skills of its own
 * and no items to its requirements, so progress toward it is base EP alone measured against a
 * config threshold. raceAbility toggles the same flags as the earlier stages, using a value of
 * 0.1.
 */
package io.github.mirarix.btrultima.main.races.daemon;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.registry.main.TRUltimaRaces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class FallenGodRace extends Race {
    public FallenGodRace() {
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 10000;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 25;
    }

    @Override
    public float getPlayerSize() {
        return 3;
    }

    @Override
    public double getBaseAttackDamage() {
        return 27.5D;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 24.5D;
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
        return 0.33;
    }

    @Override
    public double getSprintSpeed() {
        return 1.6D;
    }

    @Override
    public Pair<Double, Double> getBaseAuraRange() {
        // The aura and magicule ranges share the pair 10,000,000 and 11,000,000, double the lower
        // bound used by DeadlySinRace.
        return Pair.of(1E7, 1.1E7);
    }

    @Override
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(1E7, 1.1E7);
    }

    @Override
    public boolean isDivine() {
        return true;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    public List<TensuraSkill> getIntrinsicSkills(Player player) {
        // Returns the base list unchanged; unlike the two previous stages, this race adds no skill
        // here.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        return list;
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // DeadlySins is the only previous stage. This class overrides no next, default, awakening
        // or harvest festival evolution.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.DEADLYSINS));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        // Progress is EP divided by EPToFallenGod times 100, clamped at 100, so three quarters of
        // the threshold shows 75. No item use counts, which matches the single EP line in
        // getRequirementsForRendering.
        return Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToFallenGod.get() * 100D, 100D);
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();

        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));

        return list;
    }

    @Override
    public void raceAbility(Player entity) {
        // Skips when either m_5833_() or m_7500_() is true. Otherwise both flags flip together and
        // 0.1 is passed to m_35943_, the largest value among the three daemon races.
        if (!entity.m_5833_() && !entity.m_7500_()) {
            Level level = entity.m_9236_();
            // Toggle flight
            if (entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
            }
            entity.m_150110_().m_35943_(0.1F);
            entity.m_6885_();
            level.m_6263_((Player) null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }
}
