/*
 * Defines a divine player race with fixed stats far above the beast races here, whose only onward
 * race is the one registered under SUPREMERULER and whose listed predecessor is the divine human
 * race. The race system reads these getters; stat getters return constants, while evolution
 * getters resolve races from the race registry on each call, so the keys must be registered before
 * then. Evolution progress is the sum of an item-statistic share and a base EP share, each scaled
 * by its own config value.
 */
package io.github.mirarix.btrultima.main.races.human;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.items.TensuraMobDropItems;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.CommonSkills;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.IntrinsicSkills;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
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

public class TranscendentRace extends Race {

    public TranscendentRace(){
        super(Race.Difficulty.INTERMEDIATE);
    }

    public double getBaseHealth() {
        return 7000;
    }

    public double getSpiritualHealthMultiplier() {
        return 6;
    }

    public float getPlayerSize() {
        return 2;
    }

    public double getBaseAttackDamage() {
        return 4;
    }

    public double getBaseAttackSpeed() {
        return 6.5;
    }

    public double getKnockbackResistance() {
        return 0;
    }

    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(3);
    }

    public double getMovementSpeed() {
        return 0.15f;
    }

    public double getSprintSpeed() {
        return 1.2f;
    }

    public boolean isDivine(){
        return true;
    }

    public Pair<Double, Double> getBaseAuraRange() {
        return Pair.of(1000000D,1100000D);
    }

    @Override
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(1000000D,1100000D);
    }

    @Override
    public List<TensuraSkill> getIntrinsicSkills(Player player) {
        // Builds on the base class list and appends six skills, so that list must be modifiable;
        // nothing here checks whether a skill is already present.
        List<TensuraSkill> skills = super.getIntrinsicSkills(player);
        skills.add(IntrinsicSkills.DIVINE_KI_RELEASE.get());
        skills.add(CommonSkills.SELF_REGENERATION.get());
        skills.add(ExtraSkills.ULTRASPEED_REGENERATION.get());
        skills.add(ExtraSkills.INFINITE_REGENERATION.get());
        skills.add(ExtraSkills.ULTRA_INSTINCT.get());
        skills.add(ExtraSkills.UNIVERSAL_PERCEPTION.get());
        return skills;
    }

    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // Resolves the same registry key as getDefaultEvolution, so the default race is always in
        // the offered list.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SUPREMERULER));
        return list;
    }

    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SUPREMERULER);
    }

    public Race getAwakeningEvolution(@NotNull Player player) {
        // Returns null rather than a race for the awakening path.
        return null;
    }

    /**
     * Returns null rather than a race for the harvest festival path.
     */
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return null;
    }

    public List<Race> getPreviousEvolutions(Player player) {
        List<Race> list =  new ArrayList<>();
        // Unlike the evolution getters, the predecessor comes from a Tensura registry object, not
        // from a key lookup.
        list.add(TensuraRaces.DIVINE_HUMAN.get());
        return list;
    }

    // Consumed elemental essences give up to 5%, base EP gives up to 95%
    public double getEvolutionPercentage(@NotNull Player player) {
        double percentage = 0.0;
        double essenceAmount = 0.0;
        // The branch picks which player type supplies the stats object; a player that is neither a
        // LocalPlayer nor a ServerPlayer leaves essenceAmount at 0.
        if (player.f_19853_.f_46443_) {
            if (player instanceof LocalPlayer localPlayer) {
                essenceAmount = (double)localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()));
            }
        } else if (player instanceof ServerPlayer serverPlayer) {
            essenceAmount = (double)serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()));
        }

        // Scales the essence statistic to a 5-point share: with a config value of 10 and a count
        // of 4, the result is 4 * 5 / 10 = 2.0.
        double essences = essenceAmount * (double)5.0F / (double) TRUltimaConfig.INSTANCE.truraceconfig.EssenceForTranscendent.get();
        // Scales base EP to a share capped at 95: with a config value of 1000000 and base EP
        // 500000, it gives 47.5; with base EP 2000000, 190 is clamped to 95.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToTranscendent.get() * (double)95.0F, 95.0D);
        // Only the EP share is capped before the sum, so the result can pass 95 once the essence
        // share is added.
        percentage = essences + ep;
        return percentage;
    }

    public List<Component> getRequirementsForRendering(Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The second line is a keyed message whose format argument is the essence item's name,
        // taken from its item stack.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", new Object[]{((Item)TensuraMobDropItems.ELEMENTAL_ESSENCE.get()).m_7968_().m_41611_()}));
        return list;
    }
}
