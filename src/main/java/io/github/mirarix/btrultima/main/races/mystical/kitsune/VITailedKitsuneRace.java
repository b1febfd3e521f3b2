/*
 * Defines a kitsune Race that sits between VTAILEDKITSUNE and VIITAILEDKITSUNE in the race
 * registry. Its getters fix 6000 base health, size 1.9, and aura and magicule ranges of 1E6 to
 * 1.1E6. Its intrinsic skills gain ULTRASPEED_REGENERATION. Evolution progress adds an uncapped
 * essence term to an EP term capped at 95, and the rendered requirements list both.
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

public class VITailedKitsuneRace extends Race{
    public VITailedKitsuneRace() {
        // Uses Difficulty.EASY, like the seven-tailed race in this package; the five-tailed one
        // uses INTERMEDIATE.
        super(Difficulty.EASY);
    }
    public double getBaseHealth(){
        return 6000;
    }
    public double getSpiritualHealthMultiplier(){
        return 6.0;
    }
    public float getPlayerSize(){
        return 1.9f;
    }
    public double getBaseAttackDamage(){
        return 5.5;
    }
    public double getBaseAttackSpeed(){
        return 8.5;
    }
    public double getKnockbackResistance() {
        return 0.0;
    }
    public double getJumpHeight() {
        // Uses the same 2.9 jump factor as the seven-tailed race.
        return JumpPowerHelper.defaultPlayer(2.9f);
    }
    public double getMovementSpeed() {
        return 0.26;
    }
    public double getSprintSpeed() {
        return 0.86;
    }
    public boolean isMajin(){
        return true;
    }
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // The aura and magicule getters return identical pairs, so keep them in step when tuning.
        return Pair.of(1E6, 1.1E6);
    }
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(1E6, 1.1E6);
    }
    @NotNull
    @Override
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Appends to the list that super returns instead of replacing it, so base-class skills
        // stay alongside ULTRASPEED_REGENERATION.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.ULTRASPEED_REGENERATION.get());
        return list;
    }
    
    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // The only next race is VIITAILEDKITSUNE. getDefaultEvolution looks up the same key, so
        // both must name the same race.
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VIITAILEDKITSUNE));
        return list;
    }

    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VIITAILEDKITSUNE);
    }

    public Race getAwakeningEvolution(@NotNull Player player) {
        // Null means no awakening race; the harvest-festival getter returns null as well.
        return null;
    }

    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return null;
    }

    @NotNull
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VTAILEDKITSUNE));
        return list;
    }

    public double getEvolutionPercentage(@NotNull Player player) {
        double Essence = 0;
        // Reads the BEAST_ESSENCE stat from whichever player type applies. A LocalPlayer is read
        // only when f_19853_.f_46443_ is set; any other player that isn't a ServerPlayer leaves
        // Essence at 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            Essence = (double) localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            Essence = (double) serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        }
        // With EssenceForVITailedKitsune at 5 and 3 essences counted, this is 3 * 5 / 5 = 3.0.
        // Extra essences keep raising it past 5.
        double essences = (Essence * 5) / (TRUltimaConfig.INSTANCE.truraceconfig.EssenceForVITailedKitsune.get());
        // A quarter of the configured EPToVITailedKitsune gives 0.25 * 95 = 23.75. Any EP at or
        // above the target stops at 95.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToVITailedKitsune.get() * 95.0, 95.0);
        return essences + ep;
    }

    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // The first key states the EP requirement, and the second names the BEAST_ESSENCE item as
        // the thing to consume.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.BEAST_ESSENCE.get().m_7968_().m_41611_()));
        return list;
    }
}
