/*
 * Defines a kitsune Race linked back to IVTAILEDKITSUNE and forward to VITAILEDKITSUNE through the
 * race registry. It uses INTERMEDIATE difficulty, 5000 base health, size 1.8, and aura and
 * magicule ranges of 500000 to 550000. It adds two lightning skills to the inherited intrinsic
 * list. getEvolutionPercentage combines a BEAST_ESSENCE count and base EP against two config
 * values, and getRequirementsForRendering lists those same two needs.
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

import org.jetbrains.annotations.NotNull;

public class VTailedKitsuneRace extends Race{
    public VTailedKitsuneRace() {
        // INTERMEDIATE here differs from the EASY used by the six- and seven-tailed races.
        super(Difficulty.INTERMEDIATE);
    }
    public double getBaseHealth(){
        return 5000;
    }
    public double getSpiritualHealthMultiplier(){
        return 5.0;
    }
    public float getPlayerSize(){
        return 1.8f;
    }
    public double getBaseAttackDamage(){
        return 5.0;
    }
    public double getBaseAttackSpeed(){
        return 8.0;
    }
    public double getKnockbackResistance() {
        return 0.0;
    }
    public double getJumpHeight() {
        // Jump factor 2.8 is lower than the 2.9 used by the six- and seven-tailed races.
        return JumpPowerHelper.defaultPlayer(2.8f);
    }
    public double getMovementSpeed() {
        return 0.25;
    }
    public double getSprintSpeed() {
        return 0.85;
    }
    public boolean isMajin(){
        return true;
    }
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Both resource ranges share this pair; changing one without the other makes them differ.
        return Pair.of(500000.0, 550000.0);
    }
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(500000.0, 550000.0);
    }
    @NotNull
    @Override
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Both LIGHTNING_DOMINATION and BLACK_LIGHTNING go onto the list from super, in that
        // order, after any base-class skills.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.LIGHTNING_DOMINATION.get());
        list.add(ExtraSkills.BLACK_LIGHTNING.get());
        return list;
    }
    
    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // Holds a single entry, VITAILEDKITSUNE, which is also what getDefaultEvolution returns.
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VITAILEDKITSUNE));
        return list;
    }

    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VITAILEDKITSUNE);
    }

    public Race getAwakeningEvolution(@NotNull Player player) {
        // No awakening or harvest-festival race is offered; both getters return null.
        return null;
    }

    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return null;
    }

    @NotNull
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IVTAILEDKITSUNE));
        return list;
    }

    public double getEvolutionPercentage(@NotNull Player player) {
        double Essence = 0;
        // If neither branch matches, Essence stays 0 and only EP counts toward progress. Each
        // branch reads the stat that Stats.f_12982_ keys to BEAST_ESSENCE, from the m_108630_ or
        // m_8951_ stats of the matching player type.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            Essence = (double) localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            Essence = (double) serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        }
        // Worth 5 points per essence relative to the config value: with EssenceForVTailedKitsune
        // at 8 and 8 counted, 8 * 5 / 8 = 5.0.
        double essences = (Essence * 5) / (TRUltimaConfig.INSTANCE.truraceconfig.EssenceForVTailedKitsune.get());
        // Having twice the configured EPToVTailedKitsune would give 190, so the cap returns 95.
        // Together with 8 of 8 essences the total is exactly 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToVTailedKitsune.get() * 95.0, 95.0);
        return essences + ep;
    }

    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // Lists the EP requirement, then the consume requirement with the BEAST_ESSENCE item as
        // its argument, matching the two terms added above.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.BEAST_ESSENCE.get().m_7968_().m_41611_()));
        return list;
    }
}
