/*
 * Defines a HARD-difficulty majin race reached from HYBRIDBEAST that evolves only into MOONHARE.
 * Both neighbours are resolved through TensuraRaces.RACE_REGISTRY on every call. Stats are
 * constants and two skills are appended to the inherited list. Evolution progress adds a
 * CHARITY_SHARD stat counter scaled by EssenceForBunny to base EP scaled by EPToBunny, the EP part
 * clamped to 95.
 */
package io.github.mirarix.btrultima.main.races.mystical.bunny;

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

public class BunnyRace extends Race {

    public BunnyRace() {
        // HARD, the only race of these four with that difficulty.
        super(Difficulty.HARD);
    }

    @Override
    public double getBaseHealth() {
        // Health 1,000 with a spiritual multiplier of 1.0, the lowest of the four races here,
        // which reach 10,000 and 20.0.
        return 1000.0D;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 1.0D;
    }

    @Override
    public float getPlayerSize() {
        return 1.0F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 2.5D;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 7.0D;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.0D;
    }

    @Override
    public double getJumpHeight() {
        // Jump power 4.0 is the lowest of the four races here, which go up to 7.5.
        return JumpPowerHelper.defaultPlayer(4.0);
    }

    @Override
    public double getMovementSpeed() {
        return 0.2D;
    }

    @Override
    public double getSprintSpeed() {
        return 0.8D;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule share the range 5,000 to 5,500, far below the 1,000,000-plus ranges of
        // the other three races.
        return Pair.of(5000.0, 5500.0);
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(5000.0, 5500.0);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Appends THOUGHT_ACCELERATION and DANGER_SENSE after whatever Race already returns and
        // hands back that same list.
        List<TensuraSkill> skills = super.getIntrinsicSkills(player);
        skills.add(ExtraSkills.THOUGHT_ACCELERATION.get());
        skills.add(ExtraSkills.DANGER_SENSE.get());
        return skills;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> evoList = new ArrayList<>();
        // MOONHARE is the sole next evolution; the default and harvest-festival targets below use
        // the same key, so the three stay consistent only if edited together.
        evoList.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MOONHARE));
        return evoList;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MOONHARE);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // null: no awakening evolution is offered.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MOONHARE);
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> evoList = new ArrayList<>();
        // HYBRIDBEAST is the single race listed as leading here.
        evoList.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.HYBRIDBEAST));
        return evoList;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double progress = 0.0D;
        // Only a LocalPlayer with its level's f_46443_ flag set, or a ServerPlayer, has its
        // counter read; any other Player keeps progress at 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer clientPlayer) {
            progress = clientPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        } else if (player instanceof ServerPlayer) {
            progress = ((ServerPlayer) player).m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        }

        // Shards give 5 points at EssenceForBunny and more beyond it: 4 shards against a
        // configured 8 gives 4 * 5 / 8 = 2.5. A configured 0 makes the term infinite, or NaN with
        // no shards.
        double equipPercentage = progress * 5 / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForBunny.get();
        // EP gives up to 95, so shards and EP reach exactly 100 at both thresholds: base EP 2,000
        // against EPToBunny 4,000 gives 0.5 * 95 = 47.5.
        double epPercentage = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToBunny.get() * 95, 95.0);
        return equipPercentage + epPercentage;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        // The EP requirement line, then the consume-requirement line formatted with a value from
        // CHARITY_SHARD's m_7968_().m_41611_().
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.CHARITY_SHARD.get().m_7968_().m_41611_()));
        return list;
    }
}
