/*
 * Defines the mystical kitsune race, reached from KITSUNESPIRIT, which is the only evolution named
 * here. Its stats are the highest of the four stages, its magicule range is ten times its aura
 * range, and it is flagged majin and divine. The evolution score combines a Beast Essence share
 * capped at 20 with an EP share capped at 80.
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

public class MysticalKitsuneRace extends Race {

    public MysticalKitsuneRace() {
        // EASY difficulty, as for the spirit and nine-tailed stages.
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 10000.0;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 20f;
    }

    @Override
    public float getPlayerSize() {
        return 2.5f;
    }

    @Override
    public double getBaseAttackDamage() {
        return 25.0;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 25.0;
    }

    @Override
    public double getKnockbackResistance() {
        // Knockback resistance of 1.0, up from 0.5 at the spirit stage.
        return 1.0;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(4f);
    }

    @Override
    public double getMovementSpeed() {
        return 0.35;
    }

    @Override
    public double getSprintSpeed() {
        return 1.5f;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    public boolean isDivine() {
        return true;
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // Aura range is 1.0 to 1.1 million while the magicule range below is 10 to 11 million, so
        // unlike the earlier stages the two pairs differ.
        return Pair.of(1.00E6, 1.10E6);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(1.000E7, 1.10E7);
    }

    @Override
    public @NotNull
    List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // An empty list: no intrinsic skills at this stage, though the spirit stage before it
        // grants four.
        List<TensuraSkill> list = new ArrayList<>();
        return list;
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // KITSUNESPIRIT as the single previous stage, matching that class's next evolution.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.KITSUNESPIRIT));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        // Stays 0 when neither player branch applies.
        int essence = 0;
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        else if (player instanceof ServerPlayer serverPlayer) essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaDropItems.BEAST_ESSENCE.get()));
        double essenceMultiplier = TRUltimaConfig.INSTANCE.truraceconfig.EssenceForMysticalKitsune.get();
        // Essence share capped at 20; 30 essences at a multiplier of 0.5 give 15.
        double essences = Math.min(essence * essenceMultiplier, 20);
        // EP weighs most here, up to 80; half the configured target gives 40, so full EP plus full
        // essence is 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player)/TRUltimaConfig.INSTANCE.truraceconfig.EPToMysticalKitsune.get() * 80, 80);
        return essences + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // EP line, then Beast Essence as the item to consume.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaDropItems.BEAST_ESSENCE.get().m_7968_().m_41611_()));
        return list;
    }
}
