/*
 * Four-tailed kitsune stage, the highest-stat race among these kitsune classes, entered from three
 * tails and leading only to VTAILEDKITSUNE through the race registry. It adds no intrinsic skill
 * of its own and has neither an awakening nor a harvest festival evolution. Progress toward five
 * tails counts base EP against EPToIVTailedKitsune, capped at 95, plus BEAST_ESSENCE against
 * EssenceForIVTailedKitsune, uncapped.
 */
package io.github.mirarix.btrultima.main.races.mystical.kitsune;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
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

public class IVTailedKitsuneRace extends Race {
    public IVTailedKitsuneRace() {
        // INTERMEDIATE, as at three tails.
        super(Difficulty.INTERMEDIATE);
    }

    @Override
    public double getBaseHealth() {
        // Tops the chain's health at 4000, with a 4.0 spiritual multiplier.
        return 4000.0;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 4.0;
    }

    @Override
    public float getPlayerSize() {
        return 1.7F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 4.5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 7.5;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.0;
    }

    @Override
    public double getJumpHeight() {
        // The largest jump argument shown, 2.8, up from 2.6 at two and three tails.
        return JumpPowerHelper.defaultPlayer(2.8F);
    }

    @Override
    public double getMovementSpeed() {
        return 0.24;
    }

    @Override
    public double getSprintSpeed() {
        return 0.84;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule share 300000–330000, three times the three-tailed pair.
        return Pair.of(300000.0, 330000.0);
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(300000.0, 330000.0);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Returns the superclass list unchanged, so this stage grants only inherited skills.
        List skills = super.getIntrinsicSkills(player);
        return skills;
    }

    @Override
    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        ArrayList<Race> races = new ArrayList<Race>();
        races.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VTAILEDKITSUNE));
        return races;
    }

    @Override
    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VTAILEDKITSUNE);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        //Kitsunes have no awakening evolution
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        // Unlike the one- to three-tailed stages, harvest festival gives no race here.
        return null;
    }

    @Override
    @NotNull
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        ArrayList<Race> races = new ArrayList<Race>();
        races.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IIITAILEDKITSUNE));
        return races;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double ownedEssence = 0D;
        // Essence comes from the LocalPlayer's stats when f_19853_.f_46443_ is set and the player
        // is one, else from a ServerPlayer; a player matching neither contributes 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer)
            ownedEssence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        else if (player instanceof ServerPlayer serverPlayer)
            ownedEssence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
        // With EssenceForIVTailedKitsune at 50, 10 essence adds 1, and the term keeps growing with
        // more essence.
        double ownedEssenceInPercentage = ownedEssence*5 / ((Integer)TRUltimaConfig.INSTANCE.truraceconfig.EssenceForIVTailedKitsune.get());
        // Base EP at the configured amount gives 95 and a quarter of it gives 23.75; Math.min
        // stops the term at 95.
        double ownedEPInPercentage = Math.min(TensuraPlayerCapability.getBaseEP(player) / ((Double) TRUltimaConfig.INSTANCE.truraceconfig.EPToIVTailedKitsune.get()) * 95D, 95);
        return ownedEssenceInPercentage + ownedEPInPercentage;
    }

    @Override
    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        ArrayList<Component> components = new ArrayList<Component>();
        components.add(Component.m_237115_((String)"tensura.evolution_menu.ep_requirement"));
        // These lines match the EP and essence terms above; m_41611_ on the BEAST_ESSENCE default
        // stack fills the consume line.
        components.add(Component.m_237110_((String)"tensura.evolution_menu.consume_requirement", (Object[])new Object[]{((Item)TRUltimaMobDrops.BEAST_ESSENCE.get()).m_7968_().m_41611_()}));
        return components;
    }
}
