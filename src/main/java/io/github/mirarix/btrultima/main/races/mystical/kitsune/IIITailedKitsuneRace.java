/*
 * Describes the three-tailed kitsune stage: fixed stats, Flame Manipulation on top of the
 * superclass's intrinsic skills, and registry lookups that link the two-tailed race before it to
 * the four-tailed race after it. Evolution progress adds an EP share capped at 95 to an uncapped
 * share from the player's BEAST_ESSENCE stat, each scaled by a per-race config value.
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

public class IIITailedKitsuneRace extends Race {
    public IIITailedKitsuneRace() {
        // INTERMEDIATE here and at four tails, while the one- and two-tailed stages pass HARD.
        super(Difficulty.INTERMEDIATE);
    }
    @Override
    public double getBaseHealth() {
        // Health goes up 1000 per kitsune tier (1000, 2000, this 3000, then 4000), and the
        // spiritual multiplier follows at 3.0.
        return 3000.0;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 3.0;
    }

    @Override
    public float getPlayerSize() {
        return 1.6F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 4.0;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 7.0;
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
        return 0.23;
    }

    @Override
    public double getSprintSpeed() {
        return 0.83;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule use the same pair, up from 25000–25500 at two tails.
        return Pair.of(100000.0, 110000.0);
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(100000.0, 110000.0);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Appends to the list the superclass returns, so the base skills stay ahead of Flame
        // Manipulation.
        List skills = super.getIntrinsicSkills(player);
        skills.add((TensuraSkill)ExtraSkills.FLAME_MANIPULATION.get());
        return skills;
    }

    @Override
    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        ArrayList<Race> races = new ArrayList<Race>();
        races.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IVTAILEDKITSUNE));
        return races;
    }

    @Override
    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IVTAILEDKITSUNE);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IVTAILEDKITSUNE);
    }

    @Override
    @NotNull
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        ArrayList<Race> races = new ArrayList<Race>();
        races.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IITAILEDKITSUNE));
        return races;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double ownedEssence = 0D;
        // The BEAST_ESSENCE stat is read from the LocalPlayer when f_19853_.f_46443_ is set and
        // the player is one. Otherwise it is read from a ServerPlayer, and any other player keeps
        // 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer)
            ownedEssence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        else if (player instanceof ServerPlayer serverPlayer)
            ownedEssence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        // This term is uncapped: with EssenceForIIITailedKitsune at 10, 10 essence adds 5 and 20
        // essence add 10. A config of 0 makes the term infinite, or NaN when essence is also 0.
        double ownedEssenceInPercentage = ownedEssence*5 / ((Integer)TRUltimaConfig.INSTANCE.truraceconfig.EssenceForIIITailedKitsune.get());
        // Capped at 95: base EP 50000 against a configured 100000 gives 47.5, and any EP at or
        // above the config gives 95. Reaching 100 therefore also needs the configured essence.
        double ownedEPInPercentage = Math.min(TensuraPlayerCapability.getBaseEP(player) / ((Double)TRUltimaConfig.INSTANCE.truraceconfig.EPToIIITailedKitsune.get()) * 95D, 95);
        return ownedEssenceInPercentage + ownedEPInPercentage;
    }

    @Override
    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        ArrayList<Component> components = new ArrayList<Component>();
        // There is one line per term of getEvolutionPercentage. The consume line's argument comes
        // from m_41611_ on the BEAST_ESSENCE item's default stack.
        components.add(Component.m_237115_((String)"tensura.evolution_menu.ep_requirement"));
        components.add(Component.m_237110_((String)"tensura.evolution_menu.consume_requirement", (Object[])new Object[]{((Item)TRUltimaMobDrops.BEAST_ESSENCE.get()).m_7968_().m_41611_()}));
        return components;
    }
}
