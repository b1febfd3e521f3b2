/*
 * Defines an easy-difficulty race that is both majin and divine. It follows ARTEMISHARE, has
 * ECLIPSERABBIT as its only and default next race, and has no awakening or harvest festival
 * result. Besides fixed stats and five appended intrinsic skills, it computes evolution progress
 * from two item-linked counts, CHARITY_SHARD and BEAST_ESSENCE, plus a capped share of base EP,
 * each divided by its own config value. raceAbility is a separate action that flips two flags on
 * the object from m_150110_ in lockstep, sets a value of 0.1 on it, calls m_6885_ and plays a
 * sound at the player's position.
 */
package io.github.mirarix.btrultima.main.races.mystical.bunny;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.IntrinsicSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class TsukuyomiRace extends Race {
    public TsukuyomiRace() {
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() { return 10000.0; }

    public double getSpiritualHealthMultiplier() {return 10.0; }

    public float getPlayerSize() {
        return 1.5F;
    }

    @Override
    public double getBaseAttackDamage() {return 12.5D; }

    @Override
    public double getBaseAttackSpeed() { return 18.5D; }

    public double getKnockbackResistance() { return 0.5D; } //resists up to 50% of knockback

    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(7D);
    }

    public double getMovementSpeed() {
        return 0.32D;
    }

    public double getSprintSpeed() {
        return 1.3D;
    }

    public boolean isMajin() {
        return true;
    }

    public boolean isDivine() {
        return true;
    }

    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule share the pair 5000000 to 5500000.
        return Pair.of(5000000D, 5500000D);
    }

    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(5000000D, 5500000D);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Keeps the parent's intrinsic skills and appends five more, in this order.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add((TensuraSkill) ExtraSkills.SACRED_HAKI.get());
        list.add((TensuraSkill)ResistanceSkills.HOLY_ATTACK_RESISTANCE.get());
        list.add((TensuraSkill)IntrinsicSkills.DIVINE_KI_RELEASE.get());
        list.add((TensuraSkill) ExtraSkills.INFINITE_REGENERATION.get());
        list.add((TensuraSkill) UniqueSkills.SHADOW_STRIKER.get());
        return list;
    }

    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // ECLIPSERABBIT is the single next race, the same one getDefaultEvolution returns.
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ECLIPSERABBIT));
        return list;
    }

    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ECLIPSERABBIT);
    }

    /**
     * Neither awakening nor harvest festival gives a race at this stage.
     */
    public Race getAwakeningEvolution(@NotNull Player player) { return null; }

    public Race getHarvestFestivalEvolution(@NotNull Player player) { return null; }

    @NotNull
    @Override
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ARTEMISHARE));
        return list;
    }
    public double getEvolutionPercentage(@NotNull Player player) {
        // Both counts stay 0 if the player is neither a ServerPlayer nor a LocalPlayer, leaving EP
        // as the only contribution.
        double essence = 0.0D;
        double essence2 = 0.0D;
        if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
            essence2 = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        } else if (player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
            essence2 = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        }

        // Each essence term adds 5 points per full configured count, e.g. 6 beast essences against
        // an Essence2ForTsukuyomi of 12 give 6*5/12 = 2.5; neither term is capped.
        double essences =  essence * 5 / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForTsukuyomi.get();
        double essences2 = essence2 * 5 / TRUltimaConfig.INSTANCE.truraceconfig.Essence2ForTsukuyomi.get();
        // EP is capped at 90 here rather than 95, so reaching 100 needs 10 points from the two
        // essence terms combined, such as 5 from each when both counts equal their settings.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToTsukuyomi.get() * 90.0D, 90.0D);
        return essences + essences2 + ep;
    }

    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // The consume line names CHARITY_SHARD, and its argument goes in through varargs rather
        // than an explicit Object array.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", ((Item)TRUltimaMobDrops.CHARITY_SHARD.get()).m_7968_().m_41611_()));
        return list;
    }

    public void raceAbility(Player entity) {
        // Does nothing when either m_5833_ or m_7500_ is true for the player.
        if (!entity.m_5833_() && !entity.m_7500_()) {
            Level world = entity.m_9236_();
            // Both flags are set from the first flag's current value, so after every call they are
            // equal and the first one is inverted, e.g. true,true becomes false,false, and a
            // mismatched pair true,false also becomes false,false.
            if (entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
            }

            // Applied on every call, whichever way the flags went.
            entity.m_150110_().m_35943_(0.1F);
            // Runs only after the flags and the value have been changed, so it sees the updated
            // state.
            entity.m_6885_();
            // Passes null as the first argument and uses the player's current coordinates,
            // category PLAYERS, and 0.5F and 1.0F as the last two arguments.
            world.m_6263_(null, (double)entity.m_20185_(), (double)entity.m_20186_(), (double)entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }
}
