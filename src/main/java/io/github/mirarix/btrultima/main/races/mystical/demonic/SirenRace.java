/*
 * Defines a demonic player race with fixed stats and one evolution step, from LILINDEMON to
 * INCUBUS. It has no race ability. Evolution targets are looked up in TensuraRaces.RACE_REGISTRY
 * on every call. Progress toward evolving is computed from a LUST_SHARD stat count and base EP
 * against the EssenceForSiren and EPToSiren config values. The same two requirements are listed as
 * text for the evolution menu.
 */
package io.github.mirarix.btrultima.main.races.mystical.demonic;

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

import org.jetbrains.annotations.NotNull;

public class SirenRace extends Race {

    public SirenRace() {
        // HARD is the only setting passed to Race here.
        super(Race.Difficulty.HARD);
    }

    @Override
    public double getBaseHealth() {
        return 2000.0D;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 2D;
    }

    @Override
    public float getPlayerSize() {
        return 1.6F;
    }

    @Override
    public double getBaseAttackDamage() {return 9D;}

    @Override
    public double getBaseAttackSpeed() {return 4D;}

    @Override
    public double getKnockbackResistance() {return 0D;}

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2.0);
    }

    @Override
    public double getMovementSpeed() {
        return 0.2;
    }

    @Override
    public double getSprintSpeed() {
        return 0.71;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @NotNull
    @Override
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule ranges are identical, 25,000 to 25,500.
        return Pair.of(25000.0D, 25500.0D);
    }

    @NotNull
    @Override
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(25000.0D, 25500.0D);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Returns the parent's list unchanged, so this race adds no intrinsic skills of its own.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        return list;
    }

    @NotNull
    @Override
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // The next, default and harvest-festival getters all point at INCUBUS, and awakening
        // returns null.
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.INCUBUS));
        return list;
    }

    @NotNull
    @Override
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.INCUBUS);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.INCUBUS);
    }

    @NotNull
    @Override
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LILINDEMON));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0.0D;
        // The LocalPlayer path needs the level's f_46443_ flag as well as the type match. A
        // ServerPlayer is read otherwise, and any other Player keeps 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        }
        // Each EssenceForSiren worth of shards adds 5 points, with no cap. For example, a config
        // of 4 with 6 shards gives 7.5.
        double essences = essence * 5D / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForSiren.get();
        // Base EP equal to EPToSiren gives 95, and anything above that is clamped to 95. With a
        // full essence share the total reaches 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToSiren.get() * 95D, 95D);
        return essences + ep;
    }

    @NotNull
    @Override
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The consume line takes a name built from the LUST_SHARD item as its translation
        // argument.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.LUST_SHARD.get().m_7968_().m_41611_()));
        return list;
    }
}
