/*
 * Defines the intermediate-difficulty majin race that follows GRANDLEPORION and evolves into
 * LUNARSOVEREIGN. It adds more skills than any other stage shown. Fixed getters supply stats, the
 * parent's skill list is extended, and evolution targets are looked up in
 * TensuraRaces.RACE_REGISTRY when called. Progress comes from the shard-and-EP formula with the
 * MoonEmpress config entries, and the rendered requirements name the same two inputs.
 */
package io.github.mirarix.btrultima.main.races.mystical.bunny;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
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
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class MoonEmpressRace extends Race {
    public MoonEmpressRace() {
        super(Difficulty.INTERMEDIATE);
    }

    @Override
    public double getBaseHealth() {
        return 7000;
    }

    @Override
    public double getSpiritualHealthMultiplier() {
        return 7;
    }

    @Override
    public float getPlayerSize() {
        return 1.3F;
    }

    @Override
    public double getBaseAttackDamage() {
        return 5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 8.5;
    }

    @Override
    public double getKnockbackResistance() {
        return 0d;
    }

    @Override
    public double getJumpHeight() {
        // JumpPowerHelper.defaultPlayer gets 4.5 here, which falls between the 4 of the earlier
        // stages and the 5 of LunarSovereignRace.
        return JumpPowerHelper.defaultPlayer(4.5);
    }

    @Override
    public double getMovementSpeed() {
        return 0.23;
    }

    @Override
    public double getSprintSpeed() {
        return 0.84;
    }

    @Override
    public boolean isMajin() {
        return true;
    }

    public @NotNull Pair<Double, Double> getBaseAuraRange() {
        // Aura and magicules share the pair 1500000 and 1600000, which sits below the sovereign
        // stage's 2000000 and 2200000.
        return Pair.of( 1500000D, 1600000D);
    }

    @Override
    public @NotNull Pair<Double, Double> getBaseMagiculeRange() {
        return Pair.of( 1500000D, 1600000D);
    }

    @Override
    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Seven skills are appended to the parent's list, six of them from ExtraSkills and
        // COLD_NULLIFICATION from ResistanceSkills.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        list.add(ExtraSkills.ALL_SEEING_EYE.get());
        list.add(ExtraSkills.UNIVERSAL_PERCEPTION.get());
        list.add(ResistanceSkills.COLD_NULLIFICATION.get());
        list.add(ExtraSkills.WIND_MANIPULATION.get());
        list.add(ExtraSkills.SPATIAL_MANIPULATION.get());
        list.add(ExtraSkills.SPATIAL_MOTION.get());
        list.add(ExtraSkills.GRAVITY_MANIPULATION.get());
        return list;
    }

    @Override
    public @NotNull List<Race> getNextEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUNARSOVEREIGN));
        return list;
    }

    @Override
    public @NotNull Race getDefaultEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUNARSOVEREIGN);
    }

    @Override
    public Race getAwakeningEvolution(@NotNull Player player) {
        // No awakening evolution; null is returned while the other two routes lead to
        // LUNARSOVEREIGN.
        return null;
    }

    @Override
    public Race getHarvestFestivalEvolution(@NotNull Player player) {
        return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.LUNARSOVEREIGN);
    }
    
    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        // GRANDLEPORION is the only previous race listed.
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.GRANDLEPORION));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        double essence = 0;
        // The player is read as LocalPlayer when f_19853_.f_46443_ holds and as ServerPlayer
        // otherwise. Any other type leaves the shard count at 0.
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        } else if (player instanceof ServerPlayer serverPlayer) {
            essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.CHARITY_SHARD.get()));
        }
        // With EssenceForMoonEmpress at 25, 5 shards add 5*5/25 = 1; the shard share has no upper
        // limit.
        double essences = (essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForMoonEmpress.get();
        // Base EP of 1200000 against an EPToMoonEmpress of 1500000 gives 0.8*95 = 76. The clamp at
        // 95 keeps EP alone below 100.
        double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToMoonEmpress.get() * 95, 95);
        return essences + ep;
    }

    @Override
    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        // The same two keys are used by every bunny stage, so a text change here shows in all of
        // their menus.
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.CHARITY_SHARD.get().m_7968_().m_41611_()));
        return list;
    }
}
