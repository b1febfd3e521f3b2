/*
 * Defines a playable race in a straight chain: getPreviousEvolutions names SUPREMERULER, and both
 * getNextEvolutions and getDefaultEvolution name SOVEREIGN. The awakening and harvest-festival
 * evolutions return null. Its evolution percentage adds item stat counters for royal blood and
 * greed shard to a capped EP term, and each of the three terms is divided by its own config value.
 * getRequirementsForRendering shows one EP line and one consume line per item, matching those
 * three terms.
 */
package io.github.mirarix.btrultima.main.races.human;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.items.TensuraMobDropItems;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;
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

public class MonarchRace extends Race {
    public MonarchRace() {
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 10000.0D;
    }

    public double getSpiritualHealthMultiplier() {
        return 15.0D;
    }

    public float getPlayerSize() {
        return 2.0F;
    }

    public double getBaseAttackDamage() {
        return 12.5D;
    }

    public double getBaseAttackSpeed() {
        return 14.5D;
    }

    public double getKnockbackResistance() {
        return 0.5D;
    }

    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(3.0D);
    }

    public double getMovementSpeed() {
        return 0.25D;
    }

    public double getSprintSpeed() {
        return 1.2999999523162842D;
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
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        // Appends one skill to the parent's list, keeping whatever Race already supplies.
        list.add(UniqueSkills.COMMANDER.get());
        return list;
    }

    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList();
        // Uses the same registry key as getDefaultEvolution, so the single listed option and the
        // default agree.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SOVEREIGN));
        return list;
    }
    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SOVEREIGN);
    }

    /**
     * Both special evolution paths return null, leaving SOVEREIGN as the only target named here.
     */
    public Race getAwakeningEvolution(@NotNull Player player) {
        return null;
    }

    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return null;
    }

    public List<Race> getPreviousEvolutions(Player player) {
        List<Race> list = new ArrayList();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SUPREMERULER));
        return list;
    }
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0;
        double essence2 = 0;
        // Both counters stay 0 unless the player type matches the branch; when it does, both are
        // read from the same stats source.
        if (player.f_19853_.f_46443_) {
            if (player instanceof LocalPlayer localPlayer) {
                essence = (double)localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ROYAL_BLOOD.get()));
                essence2 = (double)localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.GREED_SHARD.get()));
            }
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = (double)serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ROYAL_BLOOD.get()));
            essence2 = (double)serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.GREED_SHARD.get()));
        }
        // Each item term is count * 5 / its config value and has no cap: 10 royal blood against a
        // config of 10 gives 5, while 20 shards against a config of 10 gives 10.
        double essences = essence * 5 / (TRUltimaConfig.INSTANCE.truraceconfig.EssenceForMonarch.get());
        double essences2 = essence2 * 5 / (TRUltimaConfig.INSTANCE.truraceconfig.Essence2ForMonarch.get());
        // The EP term caps at 90, so full EP plus each item at exactly its configured count gives
        // 90 + 5 + 5 = 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / (TRUltimaConfig.INSTANCE.truraceconfig.EPToMonarch.get()) * 90, 90);
        return essences + essences2 + ep;
    }

    public List<Component> getRequirementsForRendering(Player player) {
        List<Component> list = new ArrayList();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", new Object[]{((Item)TensuraMobDropItems.ROYAL_BLOOD.get()).m_7968_().m_41611_()}));
        // Uses the same text key as the line above and differs only in the item name passed as
        // argument.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", new Object[]{((Item)TRUltimaMobDrops.GREED_SHARD.get()).m_7968_().m_41611_()}));
        return list;
    }
}
