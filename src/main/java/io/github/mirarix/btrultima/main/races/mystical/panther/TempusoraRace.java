/*
 * Defines a player race for the Tensura race system with fixed stat values, equal aura and
 * magicule ranges and one added regeneration skill, placed in an evolution chain from NOCTURNA to
 * NOCTHRION. Evolution progress adds a share from the patience shards recorded in the player's
 * stats to a share from base EP, each divided by its own config value. The requirement lines for
 * the evolution menu name the EP requirement and that same shard item. Next, default and harvest
 * evolution all return NOCTHRION, looked up in the registry on every call.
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

public class TempusoraRace extends Race {
    public TempusoraRace() {
        // This race passes the EASY tier to the base class.
        super(Difficulty.EASY);
    }

    public double getBaseHealth() {
        return 6000;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 6;
    }

    @Override
    public float getPlayerSize() {
        return 2f;
    }

    @Override
    public double getBaseAttackDamage() {
        return 10;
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
        return JumpPowerHelper.defaultPlayer(2.6f);
    }

    @Override
    public double getMovementSpeed() {
        return 0.2;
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
    public @NotNull Pair<Double,Double> getBaseAuraRange() {
        // Aura and magicule both range from 1000000 to 1100000.
        return Pair.of(1000000D,1100000D);
    }

    @Override
    public @NotNull Pair<Double,Double> getBaseMagiculeRange() {
        return Pair.of(1000000D,1100000D);
    }

    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Appends to the list from the base class, so that list must be mutable; the base skills
        // keep their order.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.ULTRASPEED_REGENERATION.get());
        return list;
    }

    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NOCTHRION));
        return list;
    }

    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NOCTHRION);
    }

    /**
     * Returns null instead of a race, so callers get no awakening target from this race.
     */
    public Race getAwakeningEvolution(@NotNull Player player) {
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NOCTHRION);
    }

    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NOCTURNA));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        // Used shards count towards 5%, base EP towards at most 95%
        double essence = 0.0;
        // Uses the LocalPlayer's stats in the first branch and the ServerPlayer's stats in the
        // second; for any other player type, essence stays 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
        } else if (player instanceof ServerPlayer serverPlayer)
        {essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));}
        // Example: with EssenceForTempusora at 8, 2 shards give 2 × 5 / 8 = 1.25, and the share is
        // not capped above 5.
        double essences = ((essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForTempusora.get());
        // Example: base EP 2000000 against EPToTempusora at 1000000 gives 2 × 95 = 190, which
        // Math.min cuts down to 95.
        double ep = Math.min((TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToTempusora.get()) * 95, 95);

        // Reaches 100 when the EP share is full and the shard count equals the configured amount.
        return essences + ep;
    }

    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The consume requirement is filled with a name taken from the patience shard item, the
        // same item the progress formula counts.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", new Object[]{((Item)TRUltimaMobDrops.PATIENCE_SHARD.get()).m_7968_().m_41611_()}));
        return list;
    }
}
