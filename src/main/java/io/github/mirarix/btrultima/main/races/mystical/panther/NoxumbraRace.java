/*
 * Defines an easy-difficulty race that is both majin and divine, with the highest health, attack
 * damage, and aura and magicule ranges of the three panther races here. It evolves from
 * PANTHERION, and SHADOWLORD is its sole next, default and harvest festival target. Progress
 * toward SHADOWLORD sums two item-use counters with a capped base EP term, and
 * getRequirementsForRendering lists those three inputs in the same order. raceAbility flips the
 * player's two flight flags together on each call, sets a fly speed and plays a sound.
 */
package io.github.mirarix.btrultima.main.races.mystical.panther;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.IntrinsicSkills;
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

public class NoxumbraRace extends Race {

	public NoxumbraRace() {
		super(Difficulty.EASY);
	}
	
	@Override
	public double getBaseHealth() {
		return 10000.0;
	}

	@Override
	public double getSpiritualHealthMultiplier() {
		return 10.0;
	}

	@Override
	public float getPlayerSize() {
		return 2.5f;
	}

	@Override
	public double getBaseAttackDamage() {
		return 17.5;
	}

	@Override
	public double getBaseAttackSpeed() {
		return 12.0;
	}

	@Override
	public double getKnockbackResistance() {
		return 0.5;
	}

	@Override
	public double getJumpHeight() {
		return JumpPowerHelper.defaultPlayer(3.1f);
	}

	@Override
	public double getMovementSpeed() {
		return 0.25;
	}

	@Override
	public double getSprintSpeed() {
		return 1;
	}

	@Override
	public boolean isMajin() {
		return true;
	}
	
	@Override
	public boolean isDivine() {
		return true;
	}
		
	@NotNull
	public Pair<Double, Double> getBaseAuraRange() {
		return Pair.of(5.0E6, 5.5E6);
	}
	
	@NotNull
	public Pair<Double, Double> getBaseMagiculeRange() {
		return Pair.of(5.0E6, 5.5E6);
	}
	
	@NotNull
	public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
		// Appends six skills to whatever the base race returns: an intrinsic skill, four extra
		// skills and a unique skill.
		List<TensuraSkill> list = super.getIntrinsicSkills(player);
		list.add(IntrinsicSkills.DIVINE_KI_RELEASE.get());
		list.add(ExtraSkills.INFINITE_REGENERATION.get());
		list.add(ExtraSkills.ULTRA_INSTINCT.get());
		list.add(ExtraSkills.UNIVERSAL_PERCEPTION.get());
		list.add(ExtraSkills.SAGE.get());
		list.add(UniqueSkills.MURDERER.get());
		return list;
	}
	
	@NotNull
	public List<Race> getNextEvolutions(@NotNull Player player) {
		List<Race> list = new ArrayList<>();
		// SHADOWLORD is the only option, and the same registry lookup backs the default and
		// harvest festival targets.
		list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SHADOWLORD));
		return list;
	}
	
	@NotNull
	public Race getDefaultEvolution(@NotNull Player player) {
		return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SHADOWLORD);
	}
	
	public Race getAwakeningEvolution(@NotNull Player player) {
		// There is no awakening target from this race.
		return null;
	}
	
	public Race getHarvestFestivalEvolution(@NotNull Player player) {
		return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.SHADOWLORD);
	}
	
	@NotNull
	public List<Race> getPreviousEvolutions(@NotNull Player player) {
		List<Race> list = new ArrayList<>();
		list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.PANTHERION));
		return list;
	}
	
	public double getEvolutionPercentage(@NotNull Player player) {
		// Both counters stay 0 for a player that is neither a client-side LocalPlayer nor a
		// ServerPlayer.
		double essence = 0;
		double essence2 = 0;
		if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
			essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
			essence2 = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
		} else if (player instanceof ServerPlayer serverPlayer) {
			essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
			essence2 = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
		}
		// Each item term reaches 5 when its count equals its config target, and neither term is
		// capped. For example, Essence2ForNoxumbra at 10 with 10 Beast Essence gives 10 * 5 / 10 =
		// 5.
		double essences = essence * 5 / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForNoxumbra.get();
		double essences2 = essence2 * 5 / TRUltimaConfig.INSTANCE.truraceconfig.Essence2ForNoxumbra.get();
		// With two item terms, the EP cap is 90, so meeting all three targets gives 5 + 5 + 90 =
		// 100. Half of EPToNoxumbra gives 45.
		double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToNoxumbra.get() * 90.0, 90);
		return essences + essences2 + ep;
	}
	
	@NotNull
	public List<Component> getRequirementsForRendering(@NotNull Player player) {
		List<Component> list = new ArrayList<>();
		// The lines follow the percentage inputs: EP, then Patience Shard, then Beast Essence.
		list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
		list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.PATIENCE_SHARD.get().m_7968_().m_41611_()));
		list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.BEAST_ESSENCE.get().m_7968_().m_41611_()));
		return list;
	}
	
	//Toggles flight and sets the flying speed
	public void raceAbility(Player entity) {
		// Returns before touching any flag, speed or sound when either m_5833_ or m_7500_ is true.
		if (entity.m_5833_() || entity.m_7500_()) return;
		Level level = entity.m_9236_();
		// Both flags are set from the first flag's current value, so they end up equal after each
		// call. If the first flag was false, both become true.
		if (entity.m_150110_().f_35936_) {
			entity.m_150110_().f_35936_ = false;
			entity.m_150110_().f_35935_ = false;
		} else {
			entity.m_150110_().f_35936_ = true;
			entity.m_150110_().f_35935_ = true;
		}
		// The speed 0.09f is applied on both branches, including when the flags are switched off.
		// PantherionRace uses 0.07f here.
		entity.m_150110_().m_35943_(0.09f);
		// Runs only after both flags and the speed have been changed.
		entity.m_6885_();
		// The sound plays at the player's x, y, z coordinates with volume 0.5 and pitch 1.0, and
		// passes a null Player argument.
		level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5f, 1.0f);
	}
}
