/*
 * Two-tailed kitsune stage as a Race, with constant stats, Lightning Manipulation appended to the
 * inherited intrinsic skills, and evolution links from one tail to three tails through the race
 * registry. getEvolutionPercentage sums an EP share limited to 95 and an unlimited share from
 * counted BEAST_ESSENCE, dividing by the two-tailed config entries. getRequirementsForRendering
 * shows those two requirements.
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

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.NotNull;

public class IITailedKitsuneRace extends Race {

    public IITailedKitsuneRace() {
        // HARD, like the one-tailed stage; from three tails on, the stages pass INTERMEDIATE.
        super(Difficulty.HARD);
    }
    @Override
    public double getBaseHealth() {
        return 2000.0;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 2.0;
    }

    @Override
    public float getPlayerSize() {
        // Size grows by 0.1 per tier, from 1.4 to 1.7, with attack damage and attack speed each
        // rising 0.5 alongside.
        return 1.5F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 3.5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 6.5;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.0;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2.6F);
    }

    @Override
    public double getMovementSpeed() {
        // Sits between 0.2 at one tail and 0.23 at three; sprint speed climbs 0.01 per tier, from
        // 0.81 to 0.84.
        return 0.22;
    }

    @Override
    public double getSprintSpeed() {
        return 0.82;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Up from the one-tailed 5000–5500, for both aura and magicules.
        return Pair.of(25000.0, 25500.0);
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(25000.0, 25500.0);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        List skills = super.getIntrinsicSkills(player);
        // Adds Lightning Manipulation after the superclass's skills by changing the list that call
        // returned.
        skills.add((TensuraSkill)ExtraSkills.LIGHTNING_MANIPULATION.get());
        return skills;
    }

    @Override
    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        ArrayList<Race> races = new ArrayList<Race>();
        races.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IIITAILEDKITSUNE));
        return races;
    }

    @Override
    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IIITAILEDKITSUNE);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // No awakening evolution; the harvest festival path gives the same three-tailed race as
        // the default.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IIITAILEDKITSUNE);
    }

    @Override
    @NotNull
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        ArrayList<Race> races = new ArrayList<Race>();
        races.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ITAILEDKITSUNE));
        return races;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double ownedEssence = 0D;
        // Unlike the other stages, the check here is nested. When f_19853_.f_46443_ is set, only a
        // LocalPlayer is read and the ServerPlayer branch is never tried, so any other player
        // there keeps 0 essence.
        if (player.f_19853_.f_46443_){
            if (player instanceof LocalPlayer localPlayer)
                ownedEssence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        }
        else if (player instanceof ServerPlayer serverPlayer)
            ownedEssence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        // Example with EssenceForIITailedKitsune at 20: 4 essence gives 4*5/20 = 1, and 40 essence
        // gives 10, since nothing limits this term.
        double ownedEssenceInPercentage = ownedEssence*5 / ((Integer)TRUltimaConfig.INSTANCE.truraceconfig.EssenceForIITailedKitsune.get());
        // Base EP equal to EPToIITailedKitsune gives 95 and half of it gives 47.5; Math.min keeps
        // larger EP from going past 95.
        double ownedEPInPercentage = Math.min(TensuraPlayerCapability.getBaseEP(player) / ((Double) TRUltimaConfig.INSTANCE.truraceconfig.EPToIITailedKitsune.get()) * 95D, 95);
        return ownedEssenceInPercentage + ownedEPInPercentage;
    }

    @Override
    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        ArrayList<Component> components = new ArrayList<Component>();
        // The EP line takes no arguments. The consume line is filled with m_41611_ of the
        // BEAST_ESSENCE default stack.
        components.add(Component.m_237115_((String)"tensura.evolution_menu.ep_requirement"));
        components.add(Component.m_237110_((String)"tensura.evolution_menu.consume_requirement", (Object[])new Object[]{((Item)TRUltimaMobDrops.BEAST_ESSENCE.get()).m_7968_().m_41611_()}));
        return components;
    }
}
