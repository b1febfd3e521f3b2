/*
 * Defines the Ars Goetia player race for the Tensura race system. It sets fixed stat values, both
 * race flags and three added intrinsic skills, and places the race in a chain where Overlord comes
 * before it and DeadlySins after it. getEvolutionPercentage combines an item-use count and base
 * EP, each scaled by a config value, into the player's progress toward the next race.
 * getRequirementsForRendering lists the same two requirements as text, and raceAbility flips a
 * pair of boolean flags on the player's m_150110_() object and plays a sound.
 */
package io.github.mirarix.btrultima.main.races.daemon;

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
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class ArsGoetiaRace extends Race {
    public ArsGoetiaRace() {
        // Passes Difficulty.EASY to the Race constructor; the stat getters that follow return
        // constants that do not depend on the player.
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth() {
        return 8000;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 7;
    }

    @Override
    public float getPlayerSize() {
        return 3;
    }

    @Override
    public double getBaseAttackDamage() {
        return 9.5D;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 8D;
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
    public Pair<Double, Double> getBaseAuraRange() {
        // The aura and magicule ranges share the pair 3,000,000 and 3,100,000; the next stage,
        // DeadlySinRace, raises both to 5,000,000 and 5,500,000.
        return Pair.of(3E6, 3.1E6);
    }

    @Override
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(3E6, 3.1E6);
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
    public List<TensuraSkill> getIntrinsicSkills(Player player) {
        // Starts from the base race's list and appends the same three extra skills on every call,
        // whatever race the player currently has.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.SPATIAL_MANIPULATION.get());
        list.add(ExtraSkills.SPATIAL_DOMINATION.get());
        list.add(ExtraSkills.SAGE.get());
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // DeadlySins is the only entry here and is also the default evolution; the awakening and
        // harvest festival paths both return null.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.DEADLYSINS));
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.DEADLYSINS);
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
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.OVERLORD));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        // essence stays 0 unless one of the branches below matches: a LocalPlayer when f_46443_ is
        // set, or a ServerPlayer when it is not. Any other Player type gets its progress from EP
        // alone.
        double essence = 0;
        // Count how many essences the player has used, from the side's own stats
        if (player.f_19853_.f_46443_) {
            if (player instanceof LocalPlayer localPlayer) {
                essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()));
            }
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()));
        }
        // Each counted item is worth 5 points divided by EssenceForArsGoetia. With that value at
        // 10, using 10 items gives 10 * 5 / 10 = 5. This term is not clamped, so 20 uses would add
        // 10.
        essence *= 5;
        essence /= TRUltimaConfig.INSTANCE.truraceconfig.EssenceForArsGoetia.get();

        // EP is scaled so that reaching EPToArsGoetia gives 95, and the result is clamped there;
        // at half the threshold it gives 47.5. Added to the 5-point item term, meeting both
        // targets sums to exactly 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToArsGoetia.get() * 95D, 95D);
        return essence + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();

        // The two lines mirror the two terms of getEvolutionPercentage: an EP line, then a consume
        // line carrying a component taken from the elemental essence item.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement",
                TensuraMobDropItems.ELEMENTAL_ESSENCE.get().m_7968_().m_41611_()));

        return list;
    }

    @Override
    public void raceAbility(Player entity) {
        // Does nothing when either m_5833_() or m_7500_() returns true. Otherwise the two flags
        // are always written to the same value, so they agree after this call.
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
            // Set after the toggle, so it applies whichever way the flags went. The value is 0.07
            // here, 0.08 in DeadlySinRace and 0.1 in FallenGodRace.
            entity.m_150110_().m_35943_(0.07F);
            entity.m_6885_();
            level.m_6263_((Player) null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }
}
