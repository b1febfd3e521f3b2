/*
 * Defines an easy-difficulty majin race that sits between NIGHTSOVEREIGN and NOXUMBRA in its
 * evolution chain. It has fixed stats, equal aura and magicule ranges of 3.0E6 to 3.3E6, and no
 * intrinsic skills beyond the base race's. Evolution progress uses the same Patience Shard plus
 * Beast Essence plus EP formula as NoxumbraRace, but reads the Pantherion config keys. The
 * rendered requirements list those three inputs. raceAbility toggles the player's flight flags
 * together on each call, sets a fly speed of 0.07f and plays a sound.
 */
package io.github.mirarix.btrultima.main.races.mystical.panther;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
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

public class PantherionRace extends Race {

	public PantherionRace() {
		super(Difficulty.EASY);
	}
	
	@Override
	public double getBaseHealth() {
		return 9000.0;
	}

	@Override
	public double getSpiritualHealthMultiplier() {
		return 9.0;
	}

	@Override
	public float getPlayerSize() {
		return 2.2f;
	}

	@Override
	public double getBaseAttackDamage() {
		return 12.5;
	}

	@Override
	public double getBaseAttackSpeed() {
		return 7.0;
	}

	@Override
	public double getKnockbackResistance() {
		return 0.2f;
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
		return 0.85;
	}
	
	@Override
	public boolean isMajin() {
		return true;
	}
		
	@NotNull
	public Pair<Double, Double> getBaseAuraRange() {
		return Pair.of(3.0E6, 3.3E6);
	}
	
	@NotNull
	public Pair<Double, Double> getBaseMagiculeRange() {
		return Pair.of(3.0E6, 3.3E6);
	}
	
	@NotNull
	public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
		// Returns the base race's list unchanged, because this race adds no skills of its own.
		List<TensuraSkill> list = super.getIntrinsicSkills(player);
		return list;
	}
	
	@NotNull
	public List<Race> getNextEvolutions(@NotNull Player player) {
		List<Race> list = new ArrayList<>();
		// NOXUMBRA is the only next race. getDefaultEvolution and getHarvestFestivalEvolution
		// return it as well.
		list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NOXUMBRA));
		return list;
	}
	
	@NotNull
	public Race getDefaultEvolution(@NotNull Player player) {
		return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NOXUMBRA);
	}
	
	public Race getAwakeningEvolution(@NotNull Player player) {
		// No awakening target is defined here.
		return null;
	}
	
	public Race getHarvestFestivalEvolution(@NotNull Player player) {
		return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NOXUMBRA);
	}
	
	@NotNull
	public List<Race> getPreviousEvolutions(@NotNull Player player) {
		List<Race> list = new ArrayList<>();
		// NIGHTSOVEREIGN is the only listed predecessor.
		list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NIGHTSOVEREIGN));
		return list;
	}
	
	public double getEvolutionPercentage(@NotNull Player player) {
		// Both counters stay 0 unless the player is a client-side LocalPlayer or a ServerPlayer.
		double essence = 0;
		double essence2 = 0;
		if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
			essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
			essence2 = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
		} else if (player instanceof ServerPlayer serverPlayer) {
			essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
			essence2 = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
		}
		// Each item term is uncapped. For example, EssenceForPantherion at 16 with 8 recorded
		// shards gives 8 * 5 / 16 = 2.5.
		double essences = essence * 5 / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForPantherion.get();
		double essences2 = essence2 * 5 / TRUltimaConfig.INSTANCE.truraceconfig.Essence2ForPantherion.get();
		// EP is capped at 90, so full EP plus both item targets gives 90 + 5 + 5 = 100. Half of
		// EPToPantherion gives 45.
		double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToPantherion.get() * 90.0, 90);
		return essences + essences2 + ep;
	}
	
	@NotNull
	public List<Component> getRequirementsForRendering(@NotNull Player player) {
		List<Component> list = new ArrayList<>();
		// The order is EP, Patience Shard, Beast Essence, matching the three terms summed in
		// getEvolutionPercentage.
		list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
		list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.PATIENCE_SHARD.get().m_7968_().m_41611_()));
		list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.BEAST_ESSENCE.get().m_7968_().m_41611_()));
		return list;
	}
	
	//Toggles flight and sets the flying speed
	public void raceAbility(Player entity) {
		// Nothing changes and no sound plays when m_5833_ or m_7500_ is true.
		if (entity.m_5833_() || entity.m_7500_()) return;
		Level level = entity.m_9236_();
		// Both flags flip together based on the first one, so they stay equal after every call.
		if (entity.m_150110_().f_35936_) {
			entity.m_150110_().f_35936_ = false;
			entity.m_150110_().f_35935_ = false;
		} else {
			entity.m_150110_().f_35936_ = true;
			entity.m_150110_().f_35935_ = true;
		}
		// 0.07f is set on every toggle, whether flight turns off or on. This is lower than
		// NoxumbraRace's 0.09f.
		entity.m_150110_().m_35943_(0.07f);
		entity.m_6885_();
		// The sound plays at the player's position with volume 0.5 and pitch 1.0, and passes a
		// null Player argument.
		level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5f, 1.0f);
	}
}
