/*
 * Defines a majin race of intermediate difficulty by returning fixed stats and skills to the base
 * Race class. Its evolution methods place it after LUNARHOPPER and before SELENE. Each evolution
 * target is looked up by key in TensuraRaces.RACE_REGISTRY at call time, so those keys must
 * already be registered. getEvolutionPercentage combines a CHARITY_SHARD count with base EP, and
 * getRequirementsForRendering shows the same two requirements as menu text.
 */
package io.github.mirarix.btrultima.main.races.mystical.bunny;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.CommonSkills;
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
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class JadeRabbitRace extends Race {
    public JadeRabbitRace() {
        super(Difficulty.INTERMEDIATE);
    }

    @Override
    public double getBaseHealth() {
        return 4000;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 4;
    }

    @Override
    public float getPlayerSize() {
        return 1.2F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 3.2F;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 7.5;
    }

    @Override
    public double getKnockbackResistance() {
        return 0d;
    }

    @Override
    public double getJumpHeight() {
        // JumpPowerHelper.defaultPlayer is given 4, the same input LunarHopperRace uses, so these
        // two stages jump equally high.
        return JumpPowerHelper.defaultPlayer(4);
    }

    @Override
    public double getMovementSpeed() {
        return 0.22;
    }

    @Override
    public double getSprintSpeed() {
        return 0.81;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicules both use the pair 300000 and 330000, so changing one method without
        // the other separates the two ranges.
        return Pair.of( 300000D, 330000D);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of( 300000D, 330000D);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // The three skills are added to the list the parent builds, so that list must accept
        // additions, and these skills come on top of whatever the base race grants.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.MAJESTY.get());
        list.add(CommonSkills.SELF_REGENERATION.get());
        list.add(ResistanceSkills.WIND_ATTACK_RESISTANCE.get());
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SELENE));
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SELENE);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // No awakening route exists here, because null is returned while the default and harvest
        // festival routes both lead to SELENE.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SELENE);
    }

    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUNARHOPPER));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0;
        // The CHARITY_SHARD entry of Stats is read through LocalPlayer when f_19853_.f_46443_ is
        // set and through ServerPlayer otherwise. Any other Player type leaves essence at 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        }
        // The shard share has no cap: 4 shards with EssenceForJadeRabbit at 10 give 4*5/10 = 2. A
        // config value of 0 makes this double division yield infinity or NaN instead of throwing.
        double essences = (essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForJadeRabbit.get();
        // The EP share grows linearly and is clamped at 95: 150000 base EP against EPToJadeRabbit
        // 300000 gives 0.5*95 = 47.5. Because of the clamp, only shards can lift the total past
        // 95.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToJadeRabbit.get() * 95, 95);
        return essences + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // The lines follow the two inputs of getEvolutionPercentage, EP first and then the shard
        // line, which takes the shard item's m_7968_().m_41611_() value as its argument.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.CHARITY_SHARD.get().m_7968_().m_41611_()));
        return list;
    }
}
