/*
 * Defines a divine player race with fixed stats, four added intrinsic skills, a single evolution
 * to the race registered as TRUltimaRaces.QUEENLILITH, and a flight toggle on the race ability.
 * The Tensura Race base class calls the getters. Evolution progress sums three parts, each read
 * against its own config threshold: a LUST_SHARD statistic, a DEMON_ESSENCE statistic and the
 * player's base EP. getRequirementsForRendering lists those three inputs for the evolution menu.
 * Registry lookups happen on every call and need the race registry filled first.
 */
package io.github.mirarix.btrultima.main.races.mystical.demonic;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.items.TensuraMobDropItems;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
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

public class LustEmbodimentRace extends Race {
    public LustEmbodimentRace() {
        // EASY is passed to the base constructor; no fields exist, so each value below is a
        // constant returned by its getter.
        super(Race.Difficulty.EASY);
    }
    //Player Basics
    @Override
    public double getBaseHealth() {
        return 10000.0;
    }
    public double getSpiritualHealthMultiplier(){
        return 10.0;
    }

    public float getPlayerSize(){
        return 2.4F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 25.5;
    }
    @Override
    public double getBaseAttackSpeed() {
        return 10.0;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.5;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(2.5);
    }
    @Override
    public double getMovementSpeed() {
        return 0.25;
    }
    @Override
    public double getSprintSpeed() {
        return 0.8;
    }

    public boolean isMajin(){
        return true;
    }

    //Godly Stats
    @Override
    public boolean isDivine(){
        // Marks the race as divine, which none of the other races here override.
        return true;
    }
    @Override
    @NotNull
    public Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicule share the pair 5000000.0 and 5500000.0.
        return Pair.of(5000000.0, 5500000.0);
    }

    @Override
    @NotNull
    public Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of(5000000.0, 5500000.0);
    }

    //Intrinsic Skills
    @Override
    @NotNull
    public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // The four skills are appended to the base class's list, keeping whatever it already
        // holds; that list must accept additions.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(IntrinsicSkills.DIVINE_KI_RELEASE.get());
        list.add(ExtraSkills.INFINITE_REGENERATION.get());
        list.add(ExtraSkills.ULTRA_INSTINCT.get());
        list.add(ExtraSkills.UNIVERSAL_PERCEPTION.get());
        return list;
    }

    //Evolution Paths
    @Override
    @NotNull
    public List<Race> getNextEvolutions(@NotNull Player player) {
        // A new list with one entry per call, naming the same race as getDefaultEvolution and
        // getHarvestFestivalEvolution.
        List<Race> list = new ArrayList();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.QUEENLILITH));
        return list;
    }

    @Override
    @NotNull
    public Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.QUEENLILITH);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // No awakening path is offered; callers get null.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.QUEENLILITH);
    }

    @NotNull
    public List<Race> getPreviousEvolutions(@NotNull Player player){
        List<Race> list = new ArrayList();
        // LUSTSIN is the only race listed as leading into this one.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUSTSIN));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0;
        double essence2 = 0;
        // Both counts are read from the same store: the LocalPlayer's on the client when f_46443_
        // is set, otherwise the ServerPlayer's. Any other player type leaves both at 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer) {
            essence = ((LocalPlayer) player).m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
            essence2 = ((LocalPlayer) player).m_108630_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.DEMON_ESSENCE.get()));
        } else
        if (player instanceof ServerPlayer) {
            essence = ((ServerPlayer) player).m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.LUST_SHARD.get()));
            essence2 = ((ServerPlayer) player).m_8951_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.DEMON_ESSENCE.get()));
        }
        // Each item is worth 5 points per configured amount, uncapped. With
        // EssenceForLustEmbodiment at 10, 10 shards give 5. With Essence2ForLustEmbodiment at 8, 4
        // essences give 4 * 5 / 8 = 2.5. Both config values must be nonzero.
        double essences = essence * 5 / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForLustEmbodiment.get();
        double essences2 = essence2 * 5 / TRUltimaConfig.INSTANCE.truraceconfig.Essence2ForLustEmbodiment.get();
        // EP is capped at 90, lower than the 95 in the two-input races, so that 90 plus 5 plus 5
        // sums to 100 when every threshold is met. Base EP 2500000 against 5000000 gives 45.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToLustEmbodiment.get() * 90, 90);
        return essences + essences2 + ep;
    }

    @NotNull
    public List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        // The two consume lines list DEMON_ESSENCE before LUST_SHARD, each with a name component
        // from the item's stack as its argument.
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TensuraMobDropItems.DEMON_ESSENCE.get().m_7968_().m_41611_()));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.LUST_SHARD.get().m_7968_().m_41611_()));
        return list;
    }

//=====[RACE SKILLS]=====\\

    @Override
    public void raceAbility(Player entity) {
        // toggles flight when the race skill is pressed
        if (!entity.m_5833_() && !entity.m_7500_()) {
            Level level = entity.m_9236_();
            // f_35936_ alone decides the direction, and both flags are then given the same value.
            if (entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35935_ = false;
                entity.m_150110_().f_35936_ = false;
            } else {
                entity.m_150110_().f_35935_ = true;
                entity.m_150110_().f_35936_ = true;
            }
            // The value 0.095F is set on every press, in both directions, and is higher than the
            // 0.05F used by the incubus race.
            entity.m_150110_().m_35943_(0.095F);
            entity.m_6885_();
            // Plays SoundEvents.f_11887_ at the player's position on the PLAYERS source, with 0.5F
            // and 1.0F as the last two arguments, whichever way the toggle went.
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }
}
