/*
 * Defines a kitsune Race whose registry links lead back to VITAILEDKITSUNE and forward to
 * VIIITAILEDKITSUNE. Fixed getters set its body: 7000 base health, size 2.0, and aura and magicule
 * ranges of 1.5E6 to 1.6E6. getEvolutionPercentage measures progress toward the next race from two
 * config values: an essence count and a base EP target. getRequirementsForRendering supplies the
 * matching menu text.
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

public class VIITailedKitsuneRace extends Race{
    public VIITailedKitsuneRace() {
        super(Difficulty.EASY);
    }
    public double getBaseHealth(){
        return 7000;
    }
    public double getSpiritualHealthMultiplier(){
        return 7.0;
    }
    public float getPlayerSize(){
        return 2f;
    }
    public double getBaseAttackDamage(){
        return 7.5;
    }
    public double getBaseAttackSpeed(){
        return 9;
    }
    public double getKnockbackResistance() {
        return 0.0;
    }
    public double getJumpHeight() {
        // Jump height comes from JumpPowerHelper.defaultPlayer with a factor of 2.9.
        return JumpPowerHelper.defaultPlayer(2.9f);
    }
    public double getMovementSpeed() {
        return 0.27;
    }
    public double getSprintSpeed() {
        return 0.9;
    }
    public boolean isMajin(){
        return true;
    }
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // This pair is the same as the magicule pair below, so change both together to keep them
        // matched.
        return Pair.of(1.5E6, 1.6E6);
    }
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(1.5E6, 1.6E6);
    }
    @NotNull
    @Override
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Adds FLAME_DOMINATION to whatever list the base class returns, so skills granted by Race
        // itself are kept.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.FLAME_DOMINATION.get());
        return list;
    }
    
    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // Builds a new list that holds only the registry entry for VIIITAILEDKITSUNE.
        // getDefaultEvolution returns the same entry, so edit both together.
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VIIITAILEDKITSUNE));
        return list;
    }

    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VIIITAILEDKITSUNE);
    }

    public Race getAwakeningEvolution(@NotNull Player player) {
        // Returns null, so no awakening race is given; the harvest-festival getter below does the
        // same.
        return null;
    }

    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return null;
    }

    @NotNull
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VITAILEDKITSUNE));
        return list;
    }

    public double getEvolutionPercentage(@NotNull Player player) {
        double Essence = 0;
        // Essence stays 0 unless a branch matches. A LocalPlayer with f_19853_.f_46443_ set reads
        // its m_108630_ stats, and a ServerPlayer reads m_8951_. Both look up the stat that
        // Stats.f_12982_ keys to BEAST_ESSENCE.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            Essence = (double) localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            Essence = (double) serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        }
        // Each essence is worth 5 points and this term has no cap. With EssenceForVIITailedKitsune
        // at 10, holding 4 gives 4 * 5 / 10 = 2.0, and holding 20 gives 10.0.
        double essences = (Essence * 5) / (TRUltimaConfig.INSTANCE.truraceconfig.EssenceForVIITailedKitsune.get());
        // Base EP is scaled so that the configured EPToVIITailedKitsune amount yields 95, and the
        // result is capped there; half that EP gives 47.5. Reaching 100 overall therefore takes
        // the full EP plus the configured number of essences.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToVIITailedKitsune.get() * 95.0, 95.0);
        return essences + ep;
    }

    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // Adds two lines for the menu: the EP requirement key, then the consume key with an
        // argument taken from the BEAST_ESSENCE item. They mirror the two terms of
        // getEvolutionPercentage.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.BEAST_ESSENCE.get().m_7968_().m_41611_()));
        return list;
    }
}
