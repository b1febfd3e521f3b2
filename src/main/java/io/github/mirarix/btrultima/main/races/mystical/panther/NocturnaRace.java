/*
 * Defines an intermediate-difficulty majin race for the Tensura race system, with fixed combat and
 * movement stats, equal aura and magicule ranges, and one extra intrinsic skill. Its evolution
 * chain is linear: MOONSTALKER is the only listed predecessor, and TEMPUSORA is the sole next,
 * default and harvest festival target, while the awakening target is null. Evolution progress adds
 * a Patience Shard counter read from the player's Stats to a term based on base EP, and both are
 * scaled by config values. The rendered requirements list names those same two inputs.
 */
package io.github.mirarix.btrultima.main.races.mystical.panther;

import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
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

public class NocturnaRace extends Race {
	
	public NocturnaRace() {
		super(Difficulty.INTERMEDIATE);
	}
	
	@Override
	public double getBaseHealth() {
		return 5000.0;
	}

	@Override
	public double getSpiritualHealthMultiplier() {
		return 5.0;
	}

	@Override
	public float getPlayerSize() {
		return 2.0f;
	}

	@Override
	public double getBaseAttackDamage() {
		return 9.5;
	}

	@Override
	public double getBaseAttackSpeed() {
		return 6.0;
	}

	@Override
	public double getKnockbackResistance() {
		return 0;
	}

	@Override
	public double getJumpHeight() {
		return JumpPowerHelper.defaultPlayer(2.5);
	}

	@Override
	public double getMovementSpeed() {
		return 0.2;
	}

	@Override
	public double getSprintSpeed() {
		return 0.8;
	}
	
	@Override
	public boolean isMajin() {
		return true;
	}
		
	@NotNull
	public Pair<Double, Double> getBaseAuraRange() {
		return Pair.of(5.0E5, 5.5E5);
	}
	
	@NotNull
	public Pair<Double, Double> getBaseMagiculeRange() {
		return Pair.of(5.0E5, 5.5E5);
	}
	
	@NotNull
	public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
		// Starts from the base race's skill list and appends SPATIAL_DOMINATION, so anything the
		// parent grants is kept alongside it.
		List<TensuraSkill> list = super.getIntrinsicSkills(player);
		list.add(ExtraSkills.SPATIAL_DOMINATION.get());
		return list;
	}
	
	@NotNull
	public List<Race> getNextEvolutions(@NotNull Player player) {
		// Builds a new list on each call that holds a single registry lookup of TEMPUSORA, the
		// same race returned by getDefaultEvolution and getHarvestFestivalEvolution.
		List<Race> list = new ArrayList<>();
		list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.TEMPUSORA));
		return list;
	}
	
	@NotNull
	public Race getDefaultEvolution(@NotNull Player player) {
		return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.TEMPUSORA);
	}
	
	public Race getAwakeningEvolution(@NotNull Player player) {
		// No awakening target is defined for this race.
		return null;
	}
	
	public Race getHarvestFestivalEvolution(@NotNull Player player) {
		return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.TEMPUSORA);
	}
	
	@NotNull
	public List<Race> getPreviousEvolutions(@NotNull Player player) {
		List<Race> list = new ArrayList<>();
		list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MOONSTALKER));
		return list;
	}
	
	public double getEvolutionPercentage(@NotNull Player player) {
		// Stays 0 when the player is neither a client-side LocalPlayer nor a ServerPlayer, which
		// leaves only the EP term.
		double essence = 0;
		// The client branch needs both the level flag and the LocalPlayer type. The server branch
		// reads the same shard counter from the ServerPlayer's own stats.
		if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
			essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
		} else if (player instanceof ServerPlayer serverPlayer) {
			essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
		}
		// The shard term has no cap. With EssenceForNocturna at 20, 20 recorded shards give 20 * 5
		// / 20 = 5, and 40 shards give 10.
		double essences = essence * 5 / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForNocturna.get();
		// The EP term is clamped to 95, so meeting both targets gives 100. For example, base EP
		// 30000 against EPToNocturna 60000 gives 47.5, and 120000 still gives 95.
		double ep = Math.min(TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToNocturna.get() * 95.0, 95);
		return essences + ep;
	}
	
	@NotNull
	public List<Component> getRequirementsForRendering(@NotNull Player player) {
		List<Component> list = new ArrayList<>();
		// The order mirrors the percentage inputs: the EP line first, then the consume line, whose
		// argument comes from the shard item.
		list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
		list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.PATIENCE_SHARD.get().m_7968_().m_41611_()));
		return list;
	}
}
