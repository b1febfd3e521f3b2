/*
 * First kitsune stage, reached from the registry's DEITYBEAST race and leading to the two-tailed
 * race. It returns the chain's lowest fixed stats and adds SENSE_HEAT_SOURCE, SENSE_SOUNDWAVE and
 * TAILED_BEAST on top of the inherited intrinsic skills. Progress toward two tails sums an EP term
 * capped at 95 with an uncapped term from the player's BEAST_ESSENCE stat, using the one-tailed
 * config entries.
 */
package io.github.mirarix.btrultima.main.races.mystical.kitsune;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.registry.main.TRUltimaMobDrops;
import io.github.mirarix.btrultima.registry.main.TRUltimaRaces;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.NotNull;

public class ITailedKitsuneRace extends Race {

    public ITailedKitsuneRace() {
        // HARD, shared with two tails; the later stages pass INTERMEDIATE.
        super(Difficulty.HARD);
    }
    @Override
    public double getBaseHealth() {
        return 1000.0;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 1.1F;
    }

    @Override
    public float getPlayerSize() {
        return 1.4F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 3.0;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 6.0;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.0;
    }

    @Override
    public double getJumpHeight() {
        // The lowest jump argument in the chain: 2.5 here, 2.6 at two and three tails, and 2.8 at
        // four.
        return JumpPowerHelper.defaultPlayer(2.5);
    }

    @Override
    public double getMovementSpeed() {
        return 0.2;
    }

    @Override
    public double getSprintSpeed() {
        return 0.81;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // The smallest aura and magicule range of the chain, with the same pair used for both.
        return Pair.of(5000.0, 5500.0);
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(5000.0, 5500.0);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // The three skills follow whatever the superclass put in its returned list, in this order.
        List skills = super.getIntrinsicSkills(player);
        skills.add((TensuraSkill) ExtraSkills.SENSE_HEAT_SOURCE.get());
        skills.add((TensuraSkill)ExtraSkills.SENSE_SOUNDWAVE.get());
        skills.add((TensuraSkill)TRUltimaSkills.TAILED_BEAST.get());
        return skills;
    }

    @Override
    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        ArrayList<Race> races = new ArrayList<Race>();
        races.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IITAILEDKITSUNE));
        return races;
    }

    @Override
    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IITAILEDKITSUNE);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // Returns no race for awakening, while harvest festival below goes to two tails like the
        // default.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IITAILEDKITSUNE);
    }

    @Override
    @NotNull
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        ArrayList<Race> races = new ArrayList<Race>();
        // The only predecessor is DEITYBEAST, which lies outside the kitsune classes.
        races.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.DEITYBEAST));
        return races;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double ownedEssence = 0D;
        // When f_19853_.f_46443_ is set and the player is a LocalPlayer, its own stats are read.
        // Otherwise the ServerPlayer branch is tried, and a player matching neither keeps 0
        // essence.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer)
            ownedEssence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        else if (player instanceof ServerPlayer serverPlayer)
            ownedEssence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        // Each essence is worth 5 divided by the config, with no upper bound:
        // EssenceForITailedKitsune at 5 and 3 essence gives 3.
        double ownedEssenceInPercentage = ownedEssence*5 / ((Integer)TRUltimaConfig.INSTANCE.truraceconfig.EssenceForITailedKitsune.get());
        // EP is divided by EPToITailedKitsune, multiplied by 95 and capped at 95, so 2500 of 5000
        // gives 47.5. A config of 0 yields infinity, which Math.min also reduces to 95, or NaN at
        // 0 EP.
        double ownedEPInPercentage = Math.min(TensuraPlayerCapability.getBaseEP(player) / ((Double) TRUltimaConfig.INSTANCE.truraceconfig.EPToITailedKitsune.get()) * 95D, 95);
        return ownedEssenceInPercentage + ownedEPInPercentage;
    }

    @Override
    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        ArrayList<Component> components = new ArrayList<Component>();
        components.add(Component.m_237115_((String)"tensura.evolution_menu.ep_requirement"));
        // The same two requirement lines as every kitsune stage; the consume argument is m_41611_
        // of the BEAST_ESSENCE default stack.
        components.add(Component.m_237110_((String)"tensura.evolution_menu.consume_requirement", (Object[])new Object[]{((Item)TRUltimaMobDrops.BEAST_ESSENCE.get()).m_7968_().m_41611_()}));
        return components;
    }
}
