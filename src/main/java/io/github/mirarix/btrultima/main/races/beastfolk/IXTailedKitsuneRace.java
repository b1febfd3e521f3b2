/*
 * Describes the nine-tailed kitsune stage: constant stats for the framework to read, one step back
 * to the eight-tailed race and one step forward to KITSUNESPIRIT, each resolved from the Tensura
 * race registry. Progress toward evolving is the sum of a Beast Essence share capped at 30 and an
 * EP share capped at 70. It draws on the player's statistics, the player capability and this
 * stage's config entries. The menu text lists both requirements.
 */
package io.github.mirarix.btrultima.main.races.beastfolk;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.registry.main.TRUltimaDropItems;
import io.github.mirarix.btrultima.registry.main.TRUltimaRaces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class IXTailedKitsuneRace extends Race {

    public IXTailedKitsuneRace() {
        // EASY difficulty, unlike the INTERMEDIATE four-tailed stage.
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 9000.0;
    }

    public double getSpiritualHealthMultiplier() {
        return 1.9f;
    }

    public float getPlayerSize() {
        return 2.2f;
    }

    public double getBaseAttackDamage() {
        // Float literals such as 9.5f and 11f are widened to double on return; both are exact in
        // float, so the values stay 9.5 and 11.
        return 9.5f;
    }

    public double getBaseAttackSpeed() {
        return 11f;
    }

    public double getKnockbackResistance() {
        return 0.2f;
    }

    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(3f);
    }

    public double getMovementSpeed() {
        return 0.29;
    }

    public double getSprintSpeed() {
        return 1.2;
    }

    public boolean isMajin() {
        return true;
    }

    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule use the same pair, 3.0 million and 3.3 million, ten times the
        // four-tailed values.
        return Pair.of(3.000E6, 3.3000E6);
    }

    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(3.000E6, 3.3000E6);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // A new empty list on each call: no intrinsic skills come with this stage.
        List<TensuraSkill> list = new ArrayList<>();
        return list;
    }

    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // KITSUNESPIRIT is both the only listed next evolution and the default one.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.KITSUNESPIRIT));
        return list;
    }

    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.KITSUNESPIRIT);
    }

    public Race getAwakeningEvolution(@NotNull Player player) {
        // No awakening evolution; this getter and the harvest festival one both return null.
        return null;
    }

    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return null;
    }

    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VIIITAILEDKITSUNE));
        return list;
    }

    public double getEvolutionPercentage(@NotNull Player player) {
        // Left at 0 when the player is neither a LocalPlayer under the level flag nor a
        // ServerPlayer.
        int essence = 0;
        // Both branches read the same Beast Essence statistic, each from the stats object its
        // player type exposes.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_
                .m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        else if (player instanceof ServerPlayer serverPlayer) essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_
                .m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        double essenceMultiplier = TRUltimaConfig.INSTANCE.truraceconfig.EssenceForIXTailedKitsune.get();
        // Count times the config multiplier, capped at 30: with a multiplier of 1, 12 essences
        // give 12 and 45 give 30.
        double essences = Math.min(essence * essenceMultiplier, 30);
        // Base EP divided by EPToIXTailedKitsune, times 70, capped at 70; reaching the target
        // gives 70, and twice the target still gives 70, so the total tops out at 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToIXTailedKitsune.get() * 70, 70);
        return essences + ep;
    }

    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // The EP line first, then a consume line carrying Beast Essence's display name.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaDropItems.BEAST_ESSENCE.get().m_7968_().m_41611_()));
        return list;
    }
}
