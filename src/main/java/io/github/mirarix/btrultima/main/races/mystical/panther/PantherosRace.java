/*
 * Defines a player race for the Tensura race system with fixed stat values, matching aura and
 * magicule ranges and one added intrinsic skill, placed in an evolution chain from SHADOWFELINE to
 * MOONSTALKER. Evolution progress adds two parts: the patience shard count read from the player's
 * stats, and the player's base EP. Each part is scaled by its own config value. The same shard
 * item is named in the requirement lines shown in the evolution menu. Each evolution method looks
 * the race up in the registry on every call, so the registry must be filled before these methods
 * run.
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

public class PantherosRace extends Race {
    public PantherosRace() {
        // The difficulty tier is fixed for this race and handed to the base class once, at
        // construction.
        super(Difficulty.INTERMEDIATE);
    }

    public double getBaseHealth() {
        return 3000;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 3;
    }

    @Override
    public float getPlayerSize() {
        return 1.7f;
    }

    @Override
    public double getBaseAttackDamage() {
        return 7.5;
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
        return 0.17;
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
        // Aura and magicule use the same pair, a lower value of 100000 and an upper value of
        // 110000.
        return Pair.of(100000D,110000D);
    }

    @Override
    public @NotNull Pair<Double,Double> getBaseMagiculeRange() {
        return Pair.of(100000D,110000D);
    }

    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Appends to the list the base class returns, so that list must accept additions; the base
        // skills stay ahead of the added one.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.SOUND_MANIPULATION.get());
        return list;
    }

    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MOONSTALKER));
        return list;
    }

    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MOONSTALKER);
    }

    /**
     * Returns null instead of a race, so callers get no awakening target from this race.
     */
    public Race getAwakeningEvolution(@NotNull Player player) {
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MOONSTALKER);
    }

    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SHADOWFELINE));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        // Used shards count towards 5%, base EP towards at most 95%
        double essence = 0.0;
        // The count comes from the LocalPlayer's stats when the first condition holds and from the
        // ServerPlayer's stats otherwise; any other player type leaves essence at 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
        } else if (player instanceof ServerPlayer serverPlayer)
        {essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));}
        // This share is not capped: with EssenceForPantheros at 10, 4 shards give 4 × 5 / 10 = 2,
        // but 20 shards give 10.
        double essences = ((essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForPantheros.get());
        // Example: base EP 50000 with EPToPantheros at 100000 gives 0.5 × 95 = 47.5; at or above
        // the config value the share stays at 95.
        double ep = Math.min((TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToPantheros.get()) * 95, 95);

        // The sum reaches 100 once the EP share is full and the shard count equals the configured
        // amount.
        return essences + ep;
    }

    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The placeholder in the second line is filled with a name taken from the patience shard
        // item.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", new Object[]{((Item)TRUltimaMobDrops.PATIENCE_SHARD.get()).m_7968_().m_41611_()}));
        return list;
    }
}
