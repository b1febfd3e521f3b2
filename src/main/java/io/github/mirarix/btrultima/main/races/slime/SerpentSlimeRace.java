/*
 * Defines the first serpent stage, reached from the Slime or Metal Slime race: stat values, aura
 * and magicule bounds, innate resistances and fire skills, and a flight toggle. Evolution runs
 * forward through getNextEvolutions and getDefaultEvolution, which both resolve Serpent Zinnia
 * from the race registry, while the awakening and harvest festival paths return null.
 * getEvolutionPercentage turns the dragon essence stat and base EP into a score using the
 * SerpentSlime config values. getRequirementsForRendering lists the same two requirements for the
 * menu.
 */
package io.github.mirarix.btrultima.main.races.slime;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.items.TensuraMobDropItems;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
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

public class SerpentSlimeRace extends Race {
    public SerpentSlimeRace() {
        // INTERMEDIATE, unlike the two later serpent stages, which pass EASY.
        super(Race.Difficulty.INTERMEDIATE);
    }

    @Override
    public double getBaseHealth() {
        return 6000.0;
    }

    public double getSpiritualHealthMultiplier() {
        return 5.0;
    }

    @Override
    public float getPlayerSize() {
        return 1.7F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 8;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 5.0;
    }

    @Override
    public double getKnockbackResistance() {
        // 0, so this stage has no knockback resistance; the later stages raise it to 0.5 and then
        // 1.0.
        return 0.0;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(1.5);
    }

    @Override
    public double getMovementSpeed() {
        return 0.1;
    }

    @Override
    public double getSprintSpeed() {
        return 0.5;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // The aura upper bound is 300,000 while the magicule upper bound below is 260,000. The
        // lower bounds match at 250,000.
        return Pair.of(250000.0, 300000.0);
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(250000.0, 260000.0);
    }

    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Appends nine skills to the inherited list, including both the resistance and the
        // nullification form for pain and for physical attacks. Duplicates are not filtered.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ResistanceSkills.PAIN_RESISTANCE.get());
        list.add(ResistanceSkills.PAIN_NULLIFICATION.get());
        list.add(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE.get());
        list.add(ResistanceSkills.PHYSICAL_ATTACK_NULLIFICATION.get());
        list.add(ResistanceSkills.ELECTRICITY_RESISTANCE.get());
        list.add(ResistanceSkills.PARALYSIS_RESISTANCE.get());
        list.add(ExtraSkills.ULTRASPEED_REGENERATION.get());
        list.add(ExtraSkills.BLACK_FLAME.get());
        list.add(ExtraSkills.FLAME_MANIPULATION.get());
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // The only next race, looked up by the same SERPENT_ZINNIA key as getDefaultEvolution, so
        // the two always agree.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SERPENT_ZINNIA));
        return list;
    }

    @Override
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // Both predecessors come from Tensura's own registry objects, while the serpent races are
        // fetched from the registry by key.
        list.add(TensuraRaces.SLIME.get());
        list.add(TensuraRaces.METAL_SLIME.get());
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SERPENT_ZINNIA);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // Returns null for every player, so no awakening race is given here.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return null;
    }


    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0.0;
        // When the level flag is set, only a LocalPlayer's stats are read, and otherwise only a
        // ServerPlayer's. For any other player type, essence stays 0.
        if (player.f_19853_.f_46443_) {
            if (player instanceof LocalPlayer localPlayer) {
                essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.DRAGON_ESSENCE.get()));
            }
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.DRAGON_ESSENCE.get()));
        }
        // For example, 3 essences with EssenceForSerpentSlime at 3 gives 3 * 5 / 3 = 5.0. This
        // term is not capped.
        double essences = essence * 5.0 / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForSerpentSlime.get();
        // Capped at 95. For example, 100,000 base EP against an EPToSerpentSlime of 200,000 gives
        // 0.5 * 95 = 47.5.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToSerpentSlime.get() * 95.0, 95.0);
        // With EP at its cap of 95 and the 3-essence example above, the sum comes to exactly 100.
        return essences + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // EP line first, then the dragon essence consume line, matching the two terms scored in
        // getEvolutionPercentage.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", ((Item)TensuraMobDropItems.DRAGON_ESSENCE.get()).m_7968_().m_41611_()));
        return list;
    }

    @Override
    public void raceAbility(Player entity) {
        // Toggles flight for players outside spectator and creative mode
        if (!entity.m_5833_() && !entity.m_7500_()) {
            Level level = entity.m_9236_();
            // Both ability flags flip together based on the first one, so enabling also sets the
            // second flag and disabling also clears it.
            if (entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
            }

            // 0.07, the lowest value among the serpent stages, applied on both enable and disable.
            entity.m_150110_().m_35943_(0.07f);
            // Runs after the flag and value changes, so it sees the new state.
            entity.m_6885_();
            level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }

}
