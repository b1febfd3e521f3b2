/*
 * Defines the eight-tailed kitsune, a majin stage between the seven-tailed and nine-tailed races;
 * each call looks those races up again in the shared race registry. Its fixed stats are at or just
 * below the nine-tailed stage's, with the same player size of 2.2. Its aura and magicule range
 * runs from 2,000,000 to 2,200,000, and black flame is added to the base skills. Evolution
 * progress sums an uncapped beast essence term and an EP term capped at 95, each scaled by its own
 * config value, and the requirement list names the same two.
 */
package io.github.mirarix.btrultima.main.races.mystical.kitsune;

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

public class VIIITailedKitsuneRace extends Race {
	public VIIITailedKitsuneRace() {
		super(Race.Difficulty.EASY);
	}

	@Override
	public double getBaseHealth() {
		return 8000.0;
	}

	@Override
	public double getSpiritualHealthMultiplier() {
		return 8;
	}

	@Override
	public float getPlayerSize() {
		return 2.2f;
	}

	@Override
	public double getBaseAttackDamage() {
		return 8.5;
	}

	@Override
	public double getBaseAttackSpeed() {
		return 10;
	}

	@Override
	public double getKnockbackResistance() {
		// Zero knockback resistance is the lowest of the kitsune stages; the later ones raise it
		// to 0.2, 0.5 and 1.
		return 0;
	}

	@Override
	public double getJumpHeight() {
		return JumpPowerHelper.defaultPlayer(2.9f);
	}

	@Override
	public double getMovementSpeed() {
		return 0.28;
	}

	@Override
	public double getSprintSpeed() {
		// Sprint speed of 1 is the lowest of the chain; the later stages raise it to 1.2, 1.3 and
		// 1.5.
		return 1;
	}

	@Override
	public boolean isMajin() {
		return true;
	}

	@NotNull
	@Override
	public Pair<Double, Double> getBaseAuraRange() {
		// The second value is 10% above the first, and the magicule range below uses the same
		// pair.
		return Pair.of(2e6, 2.2e6);
	}

	@NotNull
	@Override
	public Pair<Double, Double> getBaseMagiculeRange() {
		return Pair.of(2e6, 2.2e6);
	}

	@NotNull
	@Override
	public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
		List<TensuraSkill> list = super.getIntrinsicSkills(player);
		// Black flame is appended after the base skills; the nine-tailed stage's list does not add
		// it.
		list.add((TensuraSkill) ExtraSkills.BLACK_FLAME.get());
		return list;
	}

	@NotNull
	@Override
	public List<Race> getNextEvolutions(@NotNull Player player) {
		List<Race> list = new ArrayList<>();
		list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IXTAILEDKITSUNE));
		return list;
	}

	@NotNull
	@Override
	public Race getDefaultEvolution(@NotNull Player player) {
		// Matches the single entry in getNextEvolutions, so the default and the listed next stage
		// agree.
		return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IXTAILEDKITSUNE);
	}

	@Override
	public Race getAwakeningEvolution(@NotNull Player player) {
		return null;
	}

	@Override
	public Race getHarvestFestivalEvolution(@NotNull Player player) {
		return null;
	}

	@NotNull
	@Override
	public List<Race> getPreviousEvolutions(@NotNull Player player) {
		List<Race> list = new ArrayList<>();
		// The seven-tailed race is the only previous stage, looked up by its registry key on each
		// call.
		list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VIITAILEDKITSUNE));
		return list;
	}

	@Override
	public double getEvolutionPercentage(@NotNull Player player) {
		double essence = 0.0;
		// Any Player that is neither a LocalPlayer under the f_46443_ flag nor a ServerPlayer
		// keeps an essence count of 0.
		if(player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
			essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
		} else if (player instanceof ServerPlayer serverPlayer) {
			essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
		}
		// Each essence adds 5 divided by the config value: with a config of 8 and 4 recorded,
		// 4*5/8 = 2.5.
		double essences = (essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForVIIITailedKitsune.get();
		// A base EP of three quarters of the configured target gives 0.75*95 = 71.25; at or beyond
		// the target the cap holds it at 95.
		double ep = Math.min((TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToVIIITailedKitsune.get() * 95), 95);
		return essences + ep;
	}

	@NotNull
	@Override
	public List<Component> getRequirementsForRendering(@NotNull Player player) {
		List<Component> list = new ArrayList<>();
		list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
		// The beast essence row carries the item's name, formatted into the consume requirement
		// key.
		list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.BEAST_ESSENCE.get().m_7968_().m_41611_()));
		return list;
	}
}
