/*
 * Supplies a race to the Tensura race framework as overridden getters that return constants for
 * health, size, attack, movement and energy ranges, plus intrinsic skills appended to the parent's
 * list. Evolution is a single linear link: the only predecessor is the library's devil lord race,
 * and the only successor, which is also the default, is fetched from the race registry by the
 * mod's key. Progress toward that successor adds two item counters from the player's statistics to
 * base EP, each scaled by a config value. The race ability toggles a pair of ability flags and
 * plays a sound.
 */
package io.github.mirarix.btrultima.main.races.daemon;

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
import org.jetbrains.annotations.Nullable;

public class OverlordRace extends Race {


    public OverlordRace() {
        // Passes the easy difficulty tier to the parent; no fields are held, so every getter below
        // returns a constant or a lookup.
        super(Difficulty.EASY);
    }

    @Override
    public double getBaseHealth(){return 7000;}

    @Override
    public double getSpiritualHealthMultiplier() {
        return 6.5;
    }

    @Override
    public float getPlayerSize() {
        return 3;
    }

    @Override
    public double getBaseAttackDamage() {
        return 8.5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 5.50;
    }

    @Override
    public double getKnockbackResistance() {
        return 1.0;
    }

    @Override
    public double getJumpHeight() {
        // The argument works out to 3.0 (10.0 × 0.3) before the helper turns it into a jump value.
        return JumpPowerHelper.defaultPlayer(10.0 * 0.3);
    }
    @Override
    public double getMovementSpeed() {
        return 0.2;
    }
    @Override
    public double getSprintSpeed() {
        return 1.4;
    }

    @Override
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicules share the same bounds here, 1,000,000 and 1,100,000.
        return Pair.of(1e+6, 1.1e+6);
    }

    @Override
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(1e+6, 1.1e+6);
    }

    @Override
    public boolean isDivine(){return true;}

    @Override
    public boolean isMajin(){return true;}

    @Override
    public List<TensuraSkill> getIntrinsicSkills(Player player) {
        // Appends to the list the parent builds, so the parent's skills come first and these six
        // follow in this order.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(IntrinsicSkills.DIVINE_KI_RELEASE.get());
        list.add(CommonSkills.SELF_REGENERATION.get());
        list.add(ExtraSkills.ULTRASPEED_REGENERATION.get());
        list.add(ExtraSkills.INFINITE_REGENERATION.get());
        list.add(ExtraSkills.ULTRA_INSTINCT.get());
        list.add(ExtraSkills.UNIVERSAL_PERCEPTION.get());
        return list;
    }

    @NotNull
    @Override
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // A fresh list is built on each call, holding one race fetched from the registry by key;
        // getDefaultEvolution does the same lookup, so the only listed option and the default
        // agree.
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ARSGOETIA));
        return list;
    }

    @NotNull
    @Override
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.ARSGOETIA);
    }


    @Nullable
    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // Returning null here and in getHarvestFestivalEvolution means neither of those routes
        // leads anywhere from this race.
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
        list.add(TensuraRaces.DEVIL_LORD.get());
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull  Player player) {
        // Both counters stay 0 when the player is not the expected subtype for the current side,
        // so only the EP term can then contribute.
        double essence = 0;
        double prideShard = 0;
        // The world's side flag picks the source: the LocalPlayer's stats counter on one side, the
        // ServerPlayer's on the other, each queried for the stat entry keyed by the item.
        if (player.f_19853_.f_46443_) {
            if (player instanceof LocalPlayer localPlayer) {
                essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.DEMON_ESSENCE.get()));
                prideShard = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PRIDE_SHARD.get()));
            }
        }
        else {
            if (player instanceof ServerPlayer serverPlayer) {
                essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.DEMON_ESSENCE.get()));
                prideShard = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PRIDE_SHARD.get()));
            }
        }


        // Essence is a double, so this divides in floating point: with a config value of 20 and 20
        // counted items the term is 5, and it has no cap, so 40 items give 10. A config value of 0
        // yields infinity, or NaN when the count is also 0, rather than an exception.
        double essences = (essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForOverlord.get();

        // Pride shards are divided by their own configured amount.
        double prideShards = (prideShard * 5) / TRUltimaConfig.INSTANCE.truraceconfig.Essence2ForOverlord.get();
        // EP earns up to 90 points linearly and is clamped there: with a threshold of 1,000,000
        // and base EP of 500,000 the term is 45. Reaching the threshold plus one configured batch
        // of each item gives 90 + 5 + 5 = 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / (double)TRUltimaConfig.INSTANCE.truraceconfig.EPToOverlord.get() * 90, 90);
        return essences + prideShards + ep;
    }

    @NotNull
    @Override
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        // One menu line for EP and one per consumed item, matching the three terms summed in
        // getEvolutionPercentage.
        List<Component> list = new ArrayList();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component
                .m_237110_("tensura.evolution_menu.consume_requirement",
                        new Object[]{(TensuraMobDropItems.DEMON_ESSENCE.get()).m_7968_().m_41611_()}));
        list.add(Component
                .m_237110_("tensura.evolution_menu.consume_requirement",
                        new Object[]{(TRUltimaMobDrops.PRIDE_SHARD.get()).m_7968_().m_41611_()}));
        return list;
    }

    @Override
    public void raceAbility(Player entity) {

        // The whole ability is skipped when either of these two player checks is true.
        if (!entity.m_7500_() && !entity.m_5833_()) {
            Level level = entity.m_9236_();
            // Both flags are set from the first one's current value, so afterwards they are equal
            // and opposite to it, even if they differed before.
            if (entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
            }
            // Set to 0.06 on every call, whichever way the toggle went; the archmage race uses
            // 0.07.
            entity.m_150110_().m_35943_(0.06F);
            // Runs after the flags change so the new values take effect; the sound then plays at
            // the entity's coordinates with a null player argument.
            entity.m_6885_();
            level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }
}
