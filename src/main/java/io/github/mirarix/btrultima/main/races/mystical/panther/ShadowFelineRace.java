/*
 * Defines a player race for the Tensura race system with fixed stat values, matching aura and
 * magicule ranges and two added intrinsic skills, placed in an evolution chain from NIGHTHUNTER to
 * PANTHEROS. Evolution progress is the sum of a share based on patience shards counted in the
 * player's stats and a share based on base EP, each divided by its own config value. The menu
 * requirement lines name the EP requirement and the same shard item. Evolution targets are fetched
 * from the race registry on each call rather than stored.
 */
package io.github.mirarix.btrultima.main.races.mystical.panther;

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

public class ShadowFelineRace extends Race {
    public ShadowFelineRace() {
        // This race passes the HARD tier to the base class.
        super(Difficulty.HARD);
    }

    public double getBaseHealth() {
        return 2000;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 2;
    }

    @Override
    public float getPlayerSize() {
        return 1.4f;
    }

    @Override
    public double getBaseAttackDamage() {
        return 5.5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 6D;
    }

    @Override
    public double getKnockbackResistance() {
        return 0;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2.1f);
    }

    @Override
    public double getMovementSpeed() {
        return 0.16;
    }

    @Override
    public double getSprintSpeed() {
        return 0.8;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    public @NotNull Pair<Double,Double> getBaseAuraRange() {
        // Aura and magicule share the same range, 25000 to 25500.
        return Pair.of(25000D,25500D);
    }

    @Override
    public @NotNull Pair<Double,Double> getBaseMagiculeRange() {
        return Pair.of(25000D,25500D);
    }

    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Adds two skills to the base class's list in order; the second skill comes from a
        // separate registry class from the first.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.SPATIAL_MANIPULATION.get());
        list.add(io.github.Memoires.trmysticism.registry.skill.ExtraSkills.DARKNESS_MANIPULATION.get());
        return list;
    }

    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.PANTHEROS));
        return list;
    }

    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.PANTHEROS);
    }

    /**
     * Returns null rather than a race, so no awakening target is offered from here.
     */
    public Race getAwakeningEvolution(@NotNull Player player) {
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.PANTHEROS);
    }

    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NIGHTHUNTER));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        // Used shards count towards 5%, base EP towards at most 95%
        double essence = 0.0;
        // Reads the shard stat through the LocalPlayer in the first branch and through the
        // ServerPlayer in the second; if neither applies, essence keeps its starting value of 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
        } else if (player instanceof ServerPlayer serverPlayer)
        {essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));}
        // Example: with EssenceForShadowFeline at 5, 2 shards give 2 × 5 / 5 = 2; the value keeps
        // rising past 5 if more shards are counted than configured.
        double essences = ((essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForShadowFeline.get());
        // Example: base EP 10000 against EPToShadowFeline at 40000 gives 0.25 × 95 = 23.75, and
        // Math.min holds the share at 95 once EP reaches the config value.
        double ep = Math.min((TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToShadowFeline.get()) * 95, 95);

        // Full EP plus exactly the configured shard count totals 100.
        return essences + ep;
    }

    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The consume line's argument is a name taken from the patience shard item, so the menu
        // shows the same item the progress formula counts.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", new Object[]{((Item)TRUltimaMobDrops.PATIENCE_SHARD.get()).m_7968_().m_41611_()}));
        return list;
    }
}
