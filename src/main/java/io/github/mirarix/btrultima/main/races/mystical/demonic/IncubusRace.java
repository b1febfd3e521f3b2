/*
 * Defines a player race with fixed stats, one added resistance skill, a single evolution to the
 * race registered as TRUltimaRaces.SUCCUBUS, and a flight toggle bound to the race ability. The
 * Tensura Race base class calls these getters. Evolution progress adds a per-player statistic for
 * LUST_SHARD items to the player's base EP, each measured against its own config threshold.
 * getRequirementsForRendering lists the same two inputs as text for the evolution menu. Registry
 * lookups run on every call, so the race registry and the TRUltimaRaces entries must already be
 * populated.
 */
package io.github.mirarix.btrultima.main.races.mystical.demonic;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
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

public class IncubusRace extends Race {
    public IncubusRace() {
        // INTERMEDIATE is passed to the base constructor; the class holds no state of its own, so
        // every value below comes straight from a getter.
        super(Race.Difficulty.INTERMEDIATE);
    }
    //Player Basics
    @Override
    public double getBaseHealth() {
        return 3000.0;
    }
    @Override
    public double getSpiritualHealthMultiplier(){
        return 3.0;
    }

    @Override
    public float getPlayerSize(){
        return 1.6F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 10.0;
    }
    @Override
    public double getBaseAttackSpeed() {
        return 4.0;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.0;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2.0);
    }
    @Override
    public double getMovementSpeed() {
        return 0.2;
    }
    @Override
    public double getSprintSpeed() {
        return 0.75;
    }

    @Override
    public boolean isMajin(){
        return true;
    }

    //Godly Base Stats
    @Override
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule use the same pair, 100000.0 and 110000.0.
        return Pair.of(100000.0, 110000.0);
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(100000.0, 110000.0);
    }

    //Intrinsic Skills
    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Appends to the list the base class returns, so the parent's intrinsic skills are kept;
        // that list must accept additions.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE.get());
        return list;
    }

    //Evolution Paths
    @Override
    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // A new list is built on each call with one entry, so a caller can change it without
        // affecting later calls.
        List<Race> list = new ArrayList();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SUCCUBUS));
        return list;
    }

    @Override
    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SUCCUBUS);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // There is no awakening path; callers receive null here and must handle it.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SUCCUBUS);
    }

    @NotNull
    public List<Race> getPreviousEvolutions(@NotNull Player player){
        List<Race> list = new ArrayList();
        // SIREN is the only race listed as leading into this one.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SIREN));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0;
        // On the client, when f_46443_ is set and the player is a LocalPlayer, the count comes
        // from the local stat store. Otherwise it comes from a ServerPlayer's store. Any other
        // player type leaves essence at 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer) {
            essence = ((LocalPlayer) player).m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        } else
        if (player instanceof ServerPlayer) {
            essence = ((ServerPlayer) player).m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
        }
        // Shards are worth 5 points per configured amount. With EssenceForIncubus at 10 and 4
        // shards, 4 * 5 / 10 = 2. This term has no cap, so more shards keep raising the total. A
        // zero config value would make the double division yield Infinity or NaN.
        double essences = essence * 5 / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForIncubus.get();
        // EP supplies at most 95 points. Base EP 50000 against an EPToIncubus of 100000 gives
        // 47.5, and any EP at or above the threshold gives 95. Together with the 5 from the full
        // shard amount, that reaches 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToIncubus.get() * 95, 95);
        return essences + ep;
    }

    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The second line uses a name component taken from the shard item's stack as its format
        // argument, so it names the item whose statistic getEvolutionPercentage reads.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.LUST_SHARD.get().m_7968_().m_41611_()));
        return list;
    }

//=====[RACE SKILLS]=====\\

    @Override
    public void raceAbility(Player entity) {
        // toggles flight when the race skill is pressed
        if (!entity.m_5833_() && !entity.m_7500_()) {
            Level level = entity.m_9236_();
            // Both ability flags are set from f_35936_ alone, so they end up equal even if they
            // differed before the press.
            if (entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35935_ = false;
                entity.m_150110_().f_35936_ = false;
            } else {
                entity.m_150110_().f_35935_ = true;
                entity.m_150110_().f_35936_ = true;
            }
            // The value 0.05 is set on every press, whether flight turns on or off.
            entity.m_150110_().m_35943_(0.05F);
            entity.m_6885_();
            // Plays SoundEvents.f_11887_ at the player's position on the PLAYERS source, with 0.5F
            // and 1.0F as the last two arguments, on either toggle direction.
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }
}
