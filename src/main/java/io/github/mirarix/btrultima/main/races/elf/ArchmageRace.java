/*
 * Supplies an elf-line race to the Tensura framework through constant getters for stats and energy
 * ranges, an appended list of intrinsic skills, and a one-step evolution chain from the mod's elf
 * mage race to its immortal elf race, both fetched from the race registry by key. Evolution
 * progress adds one item counter from the player's statistics to base EP, each scaled by a config
 * value. Elemental spirit chances are overridden to favour wind, and the race ability toggles a
 * pair of ability flags and plays a sound.
 */
package io.github.mirarix.btrultima.main.races.elf;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.magic.MagicElemental;
import com.github.manasmods.tensura.ability.magic.spiritual.SpiritualMagic;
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
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ArchmageRace extends Race {


    public ArchmageRace() {
        // Only the difficulty tier reaches the parent; the class keeps no state of its own.
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth(){return 10000;}

    @Override
    public double getSpiritualHealthMultiplier() {
        return 7;
    }

    @Override
    public float getPlayerSize() {
        return 1.5F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 8;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 14;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.5;
    }

    @Override
    public double getJumpHeight() {
        // The argument is 2.0 (10.0 × 0.2), below the overlord's 3.0.
        return JumpPowerHelper.defaultPlayer(10.0 * 0.2);
    }
    @Override
    public double getMovementSpeed() {
        return 0.2;
    }
    @Override
    public double getSprintSpeed() {
        return 0.9;
    }

    @Override
    public boolean isDivine(){return true;}

    @Override
    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // The int literals are cast to double so Pair.of boxes them as Double; aura and magicules
        // share the bounds 3,500,000 and 3,600,000.
        return Pair.of((double)3500000, (double)3600000);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of((double)3500000, (double)3600000);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // The parent's skills come first, then these five in order.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ResistanceSkills.MAGIC_NULLIFICATION.get());
        list.add(ExtraSkills.ULTRASPEED_REGENERATION.get());
        list.add(ExtraSkills.ULTRA_INSTINCT.get());
        list.add(ExtraSkills.UNIVERSAL_PERCEPTION.get());
        list.add(ExtraSkills.MAGIC_JAMMING.get());
        return list;
    }

    @NotNull
    @Override
    public List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // A new single-entry list per call; getDefaultEvolution repeats the same registry lookup,
        // so both name the immortal elf race.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IMMORTAL_ELF));
        return list;
    }

    @NotNull
    @Override
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IMMORTAL_ELF);
    }


    @Nullable
    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // Null here and in getHarvestFestivalEvolution leaves the registry chain as the only way
        // forward.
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
        // The predecessor is this mod's elf mage race, so it also comes from the registry by key.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ELF_MAGE));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull  Player player) {
        // Stays 0 if the player is not the subtype expected for the current side.
        double essence = 0;
        // The world's side flag chooses between the LocalPlayer's and the ServerPlayer's stats
        // counter, both keyed by the elemental essence item.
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


        // Floating-point and uncapped: with a config value of 10, 10 items give 5 and 30 items
        // give 15; a config value of 0 gives infinity, or NaN with no items.
        double essences = (essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForArchmage.get();
        // EP is weighted to 95 and clamped there, so base EP of 1,000,000 against a threshold of
        // 2,000,000 gives 47.5; the full threshold plus one configured essence batch totals 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / (double)TRUltimaConfig.INSTANCE.truraceconfig.EPToArchmage.get() * 95, 95);
        return essences + ep;
    }

    @NotNull
    @Override
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        // Menu lines mirror the two terms of getEvolutionPercentage.
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component
                .m_237110_("tensura.evolution_menu.consume_requirement",
                        new Object[]{(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()).m_7968_().m_41611_()}));
        return list;
    }

    @Override
    public void raceAbility(Player entity) {

        // Nothing happens when either player check is true.
        if (!entity.m_7500_() && !entity.m_5833_()) {
            Level level = entity.m_9236_();
            // Both flags take the opposite of the first one's current value, so they always end
            // equal.
            if (entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
            }
            // 0.07 here, against 0.06 in the overlord and elf mage races.
            entity.m_150110_().m_35943_(0.07F);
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
        // Wind at the lesser level returns 100.0 whatever the parent gives; wind at any other
        // level triples the parent's value, so a parent chance of 10 becomes 30, with no cap
        // afterwards. Every other elemental passes through unchanged.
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
