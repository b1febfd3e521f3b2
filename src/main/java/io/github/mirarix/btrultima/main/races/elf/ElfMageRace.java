/*
 * Supplies the first elf-line race added by the mod to the Tensura framework, sitting between the
 * library's elf race and the mod's archmage race, which is fetched from the race registry by key.
 * Its getters return constant stats and energy ranges and append seven intrinsic skills to the
 * parent's list. Evolution progress sums an elemental essence counter from the player's statistics
 * and base EP, each scaled by a config value. Wind spirits are favoured, and the race ability
 * toggles a pair of ability flags and plays a sound.
 */
package io.github.mirarix.btrultima.main.races.elf;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.magic.MagicElemental;
import com.github.manasmods.tensura.ability.magic.spiritual.SpiritualMagic;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.items.TensuraMobDropItems;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.CommonSkills;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.IntrinsicSkills;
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
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ElfMageRace extends Race {

    public ElfMageRace() {
        // Passes only the easy tier to the parent; every later getter is a constant or lookup.
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth(){return 10000;}

    @Override
    public double getSpiritualHealthMultiplier() {
        return 5;
    }

    @Override
    public float getPlayerSize() {
        return 1.6F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 4.5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 10;
    }

    @Override
    public double getKnockbackResistance() {
        return 0;
    }

    @Override
    public double getJumpHeight() {
        // The float 1.8 is passed as is, without the 10.0 × factor form used by the archmage and
        // overlord races.
        return JumpPowerHelper.defaultPlayer(1.8F);
    }
    @Override
    public double getMovementSpeed() {
        return 0.13;
    }
    @Override
    public double getSprintSpeed() {
        return 0.7;
    }

    @Override
    public boolean isDivine(){return true;}

    @Override
    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // Aura's upper bound is 3,000,000 while magicules stop at 2,600,000; both start at
        // 2,500,000.
        return Pair.of((double)2500000, (double)3000000);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of((double)2500000, (double)2600000);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // The parent's list is extended with seven skills, appended in this order after whatever
        // the parent supplies.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ResistanceSkills.ABNORMAL_CONDITION_RESISTANCE.get());
        list.add(ResistanceSkills.ABNORMAL_CONDITION_NULLIFICATION.get());
        list.add(ResistanceSkills.MAGIC_RESISTANCE.get());
        list.add(CommonSkills.SELF_REGENERATION.get());
        list.add(ExtraSkills.MAGIC_SENSE.get());
        list.add(ExtraSkills.MAGIC_AURA.get());
        list.add(IntrinsicSkills.DIVINE_KI_RELEASE.get());
        return list;
    }

    @NotNull
    @Override
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // Built fresh on each call with one registry entry; getDefaultEvolution performs the
        // identical lookup, so both return the archmage race.
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ARCHMAGE));
        return list;
    }

    @NotNull
    @Override
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ARCHMAGE);
    }

    @Nullable
    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // Null from this and getHarvestFestivalEvolution means the archmage race is the only
        // successor.
        return null;
    }

    @Nullable
    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return null;
    }

    @NotNull
    @Override
    public List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // The predecessor comes straight from the library's elf supplier, not from the registry by
        // key.
        list.add(TensuraRaces.ELF.get());
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull  Player player) {
        // Left at 0 when the player is not the expected subtype for the world's side.
        double essence = 0;
        // On one side the count is read from the LocalPlayer's stats counter, on the other from
        // the ServerPlayer's, both for the elemental essence item.
        if (player.f_19853_.f_46443_) {
            if (player instanceof LocalPlayer localPlayer) {
                essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()));
            }
        }
        else {
            if (player instanceof ServerPlayer serverPlayer) {
                essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()));
            }
        }


        // Floating-point and uncapped: with a config value of 5, 5 items give 5 and 10 items give
        // 10; a config value of 0 yields infinity, or NaN with zero items.
        double essences = (essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForElfMage.get();
        // EP contributes at most 95: base EP of 600,000 against a threshold of 1,200,000 gives
        // 47.5, and the threshold plus one essence batch gives exactly 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / (double)TRUltimaConfig.INSTANCE.truraceconfig.EPToElfMage.get() * 95, 95);
        return essences + ep;
    }

    @NotNull
    @Override
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        // Two menu lines, matching the EP and essence terms of getEvolutionPercentage.
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component
                .m_237110_("tensura.evolution_menu.consume_requirement",
                        new Object[]{(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()).m_7968_().m_41611_()}));
        return list;
    }

    @Override
    public void raceAbility(Player entity) {

        // Either player check being true skips the toggle, the speed change and the sound.
        if (!entity.m_7500_() && !entity.m_5833_()) {
            Level level = entity.m_9236_();
            // The pair is driven by the first flag alone, so afterwards both hold its opposite.
            if (entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
            }
            // The same 0.06 as the overlord race, applied on every call.
            entity.m_150110_().m_35943_(0.06F);
            // Follows the flag changes so they take effect, then the sound plays at the entity's
            // coordinates with a null player argument.
            entity.m_6885_();
            level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }


    @Override
    public boolean hasGuaranteeElemental() {
        return true;
    }

    @Override
    public double getElementalSpiritsChance(MagicElemental elemental, SpiritualMagic.SpiritLevel level) {
        // Lesser wind spirits are fixed at 100.0, other wind levels get three times the parent's
        // chance (10 becomes 30, with no cap), and every other elemental keeps the parent's value.
        if (elemental.equals(MagicElemental.WIND)) {
            if (level.equals(SpiritualMagic.SpiritLevel.LESSER)) {
                return 100.0;
            } else {
                return super.getElementalSpiritsChance(elemental, level) * 3.0;
            }
        }
        return super.getElementalSpiritsChance(elemental, level);
    }
}
