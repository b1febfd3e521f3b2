/*
 * Defines the Deadly Sin player race, the stage between ArsGoetia and FallenGod, with higher fixed
 * stats than ArsGoetia. getIntrinsicSkills adds one of seven sin skills chosen at random and
 * teaches it to the player in the same call, but only when the player's current race is this one.
 * getEvolutionPercentage sums two item-use terms and a clamped EP term, each scaled by its own
 * config value. getRequirementsForRendering shows one line per term, and raceAbility flips the
 * same pair of flags as the other daemon races.
 */
package io.github.mirarix.btrultima.main.races.daemon;

import com.github.manasmods.tensura.ability.SkillUtils;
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
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class DeadlySinRace extends Race {
    public DeadlySinRace() {
        // The stat getters return constants that ignore the player: 9000 health, 16 attack damage
        // and 14 attack speed, compared with ArsGoetiaRace's 8000, 9.5 and 8.
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 9000;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 10;
    }

    @Override
    public float getPlayerSize() {
        return 3;
    }

    @Override
    public double getBaseAttackDamage() {
        return 16D;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 14D;
    }

    @Override
    public double getKnockbackResistance() {
        return 1;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(3F);
    }

    @Override
    public double getMovementSpeed() {
        return 0.25;
    }

    @Override
    public double getSprintSpeed() {
        return 1.4D;
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // The aura and magicule ranges share the pair 5,000,000 and 5,500,000.
        return Pair.of(5E6, 5.5E6);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(5E6, 5.5E6);
    }

    @Override
    public boolean isDivine() {
        return true;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // The seven sin skills form a fixed pool; only the list returned by super is appended to.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        List<TensuraSkill> sinSkills = List.of(
                UniqueSkills.GLUTTONY.get(),
                UniqueSkills.SLOTH.get(),
                UniqueSkills.PRIDE.get(),
                UniqueSkills.LUST.get(),
                UniqueSkills.GREED.get(),
                UniqueSkills.WRATH.get(),
                UniqueSkills.ENVY.get());

        // Players of this race get one random sin skill
        if (TensuraPlayerCapability.getRace(player) instanceof DeadlySinRace) {
            // Picks an index through m_188503_ with the pool size as its bound, then both adds
            // that skill to the list and calls learnSkill. The pick is redone on every call, so
            // two calls can return different sin skills, and each call teaches the skill it
            // picked. When the player's race is not DeadlySinRace, only the base list is returned
            // and nothing is learned.
            TensuraSkill randomSinSkill = sinSkills.get(player.m_217043_().m_188503_(sinSkills.size()));
            list.add(randomSinSkill);
            SkillUtils.learnSkill(player, randomSinSkill);
        }
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // FallenGod is the sole next race and also the default; the awakening and harvest festival
        // paths return null.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.FALLENGOD));
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.FALLENGOD);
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
        // ArsGoetia is the only previous stage, matching ArsGoetiaRace's single next evolution.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ARSGOETIA));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        // Both counts stay 0 unless the player is a LocalPlayer on the f_46443_ branch or a
        // ServerPlayer on the other, which leaves EP as the only source of progress.
        double essence = 0;
        double essence2 = 0;
        // Count how many of each item the player has used, from the side's own stats
        if (player.f_19853_.f_46443_) {
            if (player instanceof LocalPlayer localPlayer) {
                essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.DEMON_ESSENCE.get()));
                essence2 = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PRIDE_SHARD.get()));

            }
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.DEMON_ESSENCE.get()));
            essence2 = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PRIDE_SHARD.get()));
        }
        // Each item type is scaled on its own, at 5 per use divided by its own config value. With
        // EssenceForDeadlySin at 10 and Essence2ForDeadlySin at 2, using 10 demon essences and 2
        // pride shards adds 5 + 5 = 10. Neither term is clamped.
        essence *= 5;
        essence2 *= 5;
        essence /= TRUltimaConfig.INSTANCE.truraceconfig.EssenceForDeadlySin.get();
        essence2 /= TRUltimaConfig.INSTANCE.truraceconfig.Essence2ForDeadlySin.get();

        // The EP term tops out at 90, so with both item terms at 5 the total reaches 100 when all
        // three targets are met. At half of EPToDeadlySin this term gives 45.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToDeadlySin.get() * 90D, 90D);
        return essence + essence2 + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();

        // One line per term of getEvolutionPercentage, in the order EP, demon essence, then pride
        // shard.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TensuraMobDropItems.DEMON_ESSENCE.get().m_7968_().m_41611_()));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.PRIDE_SHARD.get().m_7968_().m_41611_()));

        return list;
    }

    @Override
    public void raceAbility(Player entity) {
        // Same guard and toggle as ArsGoetiaRace; only the value passed to m_35943_ differs, which
        // is 0.08 here.
        if (!entity.m_5833_() && !entity.m_7500_()) {
            Level level = entity.m_9236_();
            // Toggle flight
            if (entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
            }
            entity.m_150110_().m_35943_(0.08F);
            entity.m_6885_();
            level.m_6263_((Player) null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }
}
