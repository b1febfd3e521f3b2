/*
 * Defines a playable race whose only previous race is MONARCH; it declares no next or default
 * evolution of its own, so those come from Race. Its evolution percentage uses the same two items
 * and the same 5/5/90 weighting as MonarchRace, but reads three Sovereign-specific config values.
 * Its intrinsic skills are exactly the parent's list.
 */
package io.github.mirarix.btrultima.main.races.human;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.items.TensuraMobDropItems;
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

public class SovereignRace extends Race {
    public SovereignRace() {
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 10000.0D;
    }

    public double getSpiritualHealthMultiplier() {
        return 25.0D;
    }

    public float getPlayerSize() {
        return 2.0F;
    }

    public double getBaseAttackDamage() {
        return 22.5D;
    }

    public double getBaseAttackSpeed() {
        return 23.0D;
    }

    public double getKnockbackResistance() {
        return 1.0D;
    }

    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(3.0D);
    }

    public double getMovementSpeed() {
        return 0.30000001192092896D;
    }

    public double getSprintSpeed() {
        return 1.350000023841858D;
    }

    public boolean isDivine() {
        return true;
    }

    public Pair<Double, Double> getBaseAuraRange() {
        return Pair.of(10000000d, 11000000d);
    }

    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(10000000d, 11000000d);
    }

    @Override
    public List<TensuraSkill> getIntrinsicSkills(Player player) {
        // Returns the parent list unchanged, with nothing appended.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        return list;
    }

    public List<Race> getPreviousEvolutions(Player player) {
        List<Race> list = new ArrayList();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MONARCH));
        return list;
    }
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0;
        double essence2 = 0;
        // Only a LocalPlayer is read on the flagged side and only a ServerPlayer otherwise; any
        // other player type leaves both counts at 0.
        if (player.f_19853_.f_46443_) {
            if (player instanceof LocalPlayer localPlayer) {
                essence = (double)localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ROYAL_BLOOD.get()));
                essence2 = (double)localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.GREED_SHARD.get()));
            }
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = (double)serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ROYAL_BLOOD.get()));
            essence2 = (double)serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.GREED_SHARD.get()));
        }
        // With a config of 4, 4 royal blood give 4 * 5 / 4 = 5, and 8 give 10, since the term is
        // uncapped.
        double essences = essence * 5 / (TRUltimaConfig.INSTANCE.truraceconfig.EssenceForSovereign.get());
        double essences2 = essence2 * 5 / (TRUltimaConfig.INSTANCE.truraceconfig.Essence2ForSovereign.get());
        // Base EP at a quarter of the configured value gives 0.25 * 90 = 22.5, and the term never
        // exceeds 90.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / (TRUltimaConfig.INSTANCE.truraceconfig.EPToSovereign.get()) * 90, 90);
        return essences + essences2 + ep;
    }

    public List<Component> getRequirementsForRendering(Player player) {
        List<Component> list = new ArrayList();
        // These three lines mirror the EP term and the two item terms of getEvolutionPercentage.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", new Object[]{((Item)TensuraMobDropItems.ROYAL_BLOOD.get()).m_7968_().m_41611_()}));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", new Object[]{((Item)TRUltimaMobDrops.GREED_SHARD.get()).m_7968_().m_41611_()}));
        return list;
    }
}
