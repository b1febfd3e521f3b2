/*
 * Defines the middle serpent stage, between Serpent Slime and Serpent Dragon: stat values, aura
 * and magicule bounds, two added innate skills and a flight toggle. The previous, next and default
 * evolutions are each resolved by key in the race registry on every call, while the awakening and
 * harvest festival paths return null. Unlike the other two stages, getEvolutionPercentage adds two
 * essence terms, for dragon and elemental essence, to an EP term capped at 90 rather than 95.
 * getRequirementsForRendering lists a consume line for each of the two essences.
 */
package io.github.mirarix.btrultima.main.races.slime;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.items.TensuraMobDropItems;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.registry.main.TRUltimaRaces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class SerpentZinniaRace extends Race {
    public SerpentZinniaRace() {
        // EASY difficulty, the same as Serpent Dragon.
        super(Race.Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 10000.0;
    }

    public double getSpiritualHealthMultiplier() {
        return 10.0;
    }

    @Override
    public float getPlayerSize() {
        return 1.9F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 12;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 8.0;
    }

    @Override
    public double getKnockbackResistance() {
        // Halfway between the slime stage's 0 and the dragon stage's 1.0.
        return 0.5;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(1.7f);
    }

    @Override
    public double getMovementSpeed() {
        return 0.11;
    }

    @Override
    public double getSprintSpeed() {
        return 0.65;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule share the same bounds, 800,000 to 850,000.
        return Pair.of(800000.0, 850000.0);
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(800000.0, 850000.0);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Only two skills are added to the inherited list at this stage.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.INFINITE_REGENERATION.get());
        list.add(ExtraSkills.BLACK_LIGHTNING.get());
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // The next stage is the dragon race, and getDefaultEvolution below resolves the same key.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SERPENT_DRAGON));
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SERPENT_DRAGON);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return null;
    }


    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // Points back to Serpent Slime, whose getNextEvolutions names this race, so the chain
        // links both ways.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SERPENT_SLIME));
        return list;
    }


    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0.0;
        double essence2 = 0.0;
        // Both stats are read from the same player object in whichever branch applies. If the
        // player is neither a LocalPlayer nor a ServerPlayer, both stay 0.
        if (player.f_19853_.f_46443_) {
            if (player instanceof LocalPlayer localPlayer) {
                essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.DRAGON_ESSENCE.get()));
                essence2 = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()));
            }
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.DRAGON_ESSENCE.get()));
            essence2 = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()));
        }
        // Each essence term is uncapped and has its own config divisor. For example, 2 dragon
        // essences with EssenceForSerpentZinnia at 2 give 5.0, and 1 elemental essence with
        // Essence2ForSerpentZinnia at 4 gives 1.25.
        double essences = essence * 5.0 / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForSerpentZinnia.get();
        double essences2 = essence2 * 5.0 / TRUltimaConfig.INSTANCE.truraceconfig.Essence2ForSerpentZinnia.get();
        // The EP term tops out at 90, leaving 10 points for the two essence terms to make up. For
        // example, 600,000 base EP against 800,000 gives 0.75 * 90 = 67.5.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToSerpentZinnia.get() * 90.0, 90.0);
        // With EP at its cap, the example essence terms give 90 + 5.0 + 1.25 = 96.25.
        return essences + essences2 + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // One consume line per essence, in the same order as the terms summed in
        // getEvolutionPercentage.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", ((Item)TensuraMobDropItems.DRAGON_ESSENCE.get()).m_7968_().m_41611_()));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", ((Item)TensuraMobDropItems.ELEMENTAL_ESSENCE.get()).m_7968_().m_41611_()));
        return list;
    }

    @Override
    public void raceAbility(Player entity) {
        // Toggles flight for players outside spectator and creative mode
        if (!entity.m_5833_() && !entity.m_7500_()) {
            Level level = entity.m_9236_();
            // Both flags are set from the first flag's old value, so a pair that does not match is
            // made equal by the next toggle.
            if (entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
            }

            // 0.08, between the slime stage's 0.07 and the dragon stage's 0.16, applied on every
            // toggle.
            entity.m_150110_().m_35943_(0.08f);
            entity.m_6885_();
            // Passes a null player argument and plays the sound at the player's position, at
            // volume 0.5 and pitch 1.0.
            level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }

}
