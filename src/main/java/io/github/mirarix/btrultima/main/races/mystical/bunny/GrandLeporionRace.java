/*
 * Defines an INTERMEDIATE-difficulty majin race placed between SELENE and MOONEMPRESS, with both
 * neighbours looked up in TensuraRaces.RACE_REGISTRY each time they are asked for. Stats are
 * constants and three skills are appended to the inherited ones. Evolution progress adds a
 * CHARITY_SHARD stat counter scaled by EssenceForGrandLeporion to base EP scaled by
 * EPToGrandLeporion, the EP part clamped to 95.
 */
package io.github.mirarix.btrultima.main.races.mystical.bunny;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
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

public class GrandLeporionRace extends Race {

    public GrandLeporionRace() {
        // INTERMEDIATE, between BunnyRace's HARD and the EASY of ArtemisHareRace and
        // EclipseRabbitRace.
        super(Difficulty.INTERMEDIATE);
    }

    @Override
    public double getBaseHealth() {
        return 6000D;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 6D;
    }

    @Override
    public float getPlayerSize() {
        return 1.3F;
    }

    @Override
    public double getBaseAttackDamage() {
        // Attack damage 4.5 and attack speed 8.0 fall between BunnyRace's 2.5 and 7.0 and
        // ArtemisHareRace's 7.5 and 11.5.
        return 4.5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 8.0;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.0D;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(4.5D);
    }

    @Override
    public double getMovementSpeed() {
        return 0.22D;
    }

    @Override
    public double getSprintSpeed() {
        return 0.84D;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Same 1,000,000 to 1,100,000 bounds as getBaseMagiculeRange and as EclipseRabbitRace.
        return Pair.of(1000000.0, 1100000.0);
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(1000000.0, 1100000.0);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Appends three skills after the list Race returns, keeping the inherited ones first, and
        // returns that same list.
        List<TensuraSkill> skills = super.getIntrinsicSkills(player);
        skills.add(ExtraSkills.SENSE_HEAT_SOURCE.get());
        skills.add(ExtraSkills.ULTRA_INSTINCT.get());
        skills.add(ResistanceSkills.COLD_RESISTANCE.get());
        return skills;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> evoList = new ArrayList<>();
        // MOONEMPRESS is the only next evolution; getDefaultEvolution and
        // getHarvestFestivalEvolution repeat the key, so change all three together.
        evoList.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MOONEMPRESS));
        return evoList;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MOONEMPRESS);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // null, so no awakening target exists for this race.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MOONEMPRESS);
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> evoList = new ArrayList<>();
        // SELENE is the single race listed as leading here.
        evoList.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SELENE));
        return evoList;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double progress = 0.0D;
        // Reads the counter from a LocalPlayer whose level's f_46443_ flag is set, or from a
        // ServerPlayer; any other Player contributes 0 shards.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer clientPlayer) {
            progress = clientPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        } else if (player instanceof ServerPlayer) {
            progress = ((ServerPlayer) player).m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        }

        // 3 shards against EssenceForGrandLeporion 5 gives 3 * 5 / 5 = 3.0; the term is not
        // clamped, and a setting of 0 makes it infinite or NaN.
        double equipPercentage = progress * 5 / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForGrandLeporion.get();
        // Base EP 500,000 against EPToGrandLeporion 1,000,000 gives 0.5 * 95 = 47.5; at or above
        // the setting it stays at 95.
        double epPercentage = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToGrandLeporion.get() * 95, 95.0);
        // Reaches 100 when shards and EP both meet their settings, and exceeds 100 with surplus
        // shards.
        return equipPercentage + epPercentage;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        // The menu shows the EP requirement, then a consume requirement formatted with a value
        // taken from CHARITY_SHARD.
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.CHARITY_SHARD.get().m_7968_().m_41611_()));
        return list;
    }
}
