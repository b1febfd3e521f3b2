/*
 * Defines a playable race with fixed base stats, a flight toggle as its race ability, raised
 * wind-spirit chances and one previous race. The evolution menu's progress value combines an item
 * stat counter for elemental essence with base EP, each scaled by its own config value. The
 * counter is read from a LocalPlayer or a ServerPlayer, depending on the level flag.
 * getRequirementsForRendering lists one EP line and one line naming the essence item, matching the
 * two terms of that sum.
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
import com.github.manasmods.tensura.util.JumpPowerHelper;
import com.mojang.datafixers.util.Pair;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.registry.main.TRUltimaRaces;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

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

public class ImmortalElfRace extends Race {
    public ImmortalElfRace() {
        super(Race.Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 10000D;
    }

    public double getSpiritualHealthMultiplier() {
        return 30;
    }

    public float getPlayerSize() {
        return (float) 1.7;
    }

    public double getBaseAttackDamage() {
        return 12.0D;
    }

    public double getBaseAttackSpeed() {
        return 18.0D;
    }

    public double getKnockbackResistance() {
        return 1.0D;
    }

    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2.0D);
    }

    public double getMovementSpeed() {
        return 0.3D;
    }

    public double getSprintSpeed() {
        return 1.2D;
    }

    public boolean isDivine() {
        return true;
    }

    @org.jetbrains.annotations.NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule bounds are a (low, high) pair, and both use the same range here.
        return Pair.of(3500000d, 3600000d);
    }

    @org.jetbrains.annotations.NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(3500000d, 3600000d);
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public java.util.List<TensuraSkill> getIntrinsicSkills(@org.jetbrains.annotations.NotNull Player player) {
        // Starts from the parent's list so skills supplied by Race are kept, then appends two more
        // to it.
        java.util.List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.INFINITE_REGENERATION.get());
        list.add(TRUltimaSkills.TIME_LETTER.get());
        return list;
    }

    @org.jetbrains.annotations.NotNull
    public java.util.List<Race> getPreviousEvolutions(@org.jetbrains.annotations.NotNull Player player) {
        List<Race> list = new ArrayList<Race>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ARCHMAGE));
        return list;
    }

    public double getEvolutionPercentage(@NotNull Player player) {
        // Stays 0 when the player type does not match the side's branch, so only the EP term
        // counts then.
        double essence = 0;
        if (player.f_19853_.f_46443_) {
            if (player instanceof LocalPlayer localPlayer) {
                essence = (double)localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()));
            }
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = (double)serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()));
        }
        // Each counted essence adds 5 divided by the configured amount: 8 essences against a
        // config of 20 give 8 * 5 / 20 = 2. This term has no cap, so the sum can pass 100.
        double essences = essence * 5 / (TRUltimaConfig.INSTANCE.truraceconfig.EssenceForImmortalElf.get());
        // Worth up to 95: base EP at half the configured threshold gives 0.5 * 95 = 47.5, and
        // anything at or above it stays at 95. Adding an essence term of exactly 5 brings the
        // total to 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / (TRUltimaConfig.INSTANCE.truraceconfig.EPToImmortalElf.get()) * 95, 95);
        return essences + ep;
    }

    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<Component>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The item's display name fills the argument of the consume-requirement text.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", new Object[]{((Item)TensuraMobDropItems.ELEMENTAL_ESSENCE.get()).m_7968_().m_41611_()}));
        return list;
    }

    public void raceAbility(Player entity) {
        // Toggles flight for players not in spectator or creative mode
        if (!entity.m_5833_() && !entity.m_7500_()) {
            Level level = entity.m_9236_();
            // Both fields are set to the same value in either branch, so they end up equal even if
            // they differed before.
            if (entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
            }
            // The same value is set whether flight was just turned on or off.
            entity.m_150110_().m_35943_(0.08F);
            entity.m_6885_();
            level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }

    public boolean hasGuaranteeElemental() {
        return true;
    }

    @Override
    public double getElementalSpiritsChance(MagicElemental elemental, SpiritualMagic.SpiritLevel level) {
        // A lesser wind spirit returns a flat 100, while other wind levels triple the parent's
        // chance, so 10 becomes 30; other elements pass through unchanged.
        if (elemental.equals(MagicElemental.WIND)) return level.equals(SpiritualMagic.SpiritLevel.LESSER) ? 100D : super.getElementalSpiritsChance(elemental, level) * 3D;
        return super.getElementalSpiritsChance(elemental, level);
    }
}
