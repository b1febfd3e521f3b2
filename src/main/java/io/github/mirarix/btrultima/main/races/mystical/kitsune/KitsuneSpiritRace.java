/*
 * Defines the divine, majin kitsune spirit stage, which follows the nine-tailed race and leads to
 * the mystical kitsune; each call looks those races up again in the shared race registry. Every
 * fixed stat is above the nine-tailed stage's, the aura and magicule range runs from 5,000,000 to
 * 5,500,000, and five intrinsic skills are added to the base set. Evolution progress adds a beast
 * essence term and an elemental essence term, both read from the player's statistics and each
 * divided by its own config value, to an EP term capped at 95. Its race ability toggles a pair of
 * player flags and plays a sound.
 */
package io.github.mirarix.btrultima.main.races.mystical.kitsune;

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

public class KitsuneSpiritRace extends Race {
	public KitsuneSpiritRace() {
		super(Race.Difficulty.EASY);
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
		return 2.3f;
	}

	@Override
	public double getBaseAttackDamage() {
		return 15;
	}

	@Override
	public double getBaseAttackSpeed() {
		return 15;
	}

	@Override
	public double getKnockbackResistance() {
		return 0.5;
	}

	@Override
	public double getJumpHeight() {
		// A jump factor of 3.5 sits between the nine-tailed stage's 3 and the mystical stage's 4.
		return JumpPowerHelper.defaultPlayer(3.5);
	}

	@Override
	public double getMovementSpeed() {
		return 0.3;
	}

	@Override
	public double getSprintSpeed() {
		return 1.3;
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
	@Override
	public Pair<Double, Double> getBaseAuraRange() {
		return Pair.of(5e6, 5.5e6);
	}

	@NotNull
	@Override
	public Pair<Double, Double> getBaseMagiculeRange() {
		return Pair.of(5e6, 5.5e6);
	}

	@NotNull
	@Override
	public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
		List<TensuraSkill> list = super.getIntrinsicSkills(player);
		// The five extra skills are appended after whatever the base class returns, so base skills
		// come first in the list.
		list.add((TensuraSkill) IntrinsicSkills.DIVINE_KI_RELEASE.get());
		list.add((TensuraSkill) ExtraSkills.INFINITE_REGENERATION.get());
		list.add((TensuraSkill) ExtraSkills.ULTRA_INSTINCT.get());
		list.add((TensuraSkill) ExtraSkills.UNIVERSAL_PERCEPTION.get());
		list.add((TensuraSkill) ExtraSkills.SAGE.get());
		return list;
	}

	@NotNull
	@Override
	public List<Race> getNextEvolutions(@NotNull Player player) {
		List<Race> list = new ArrayList<>();
		list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MYSTICALKITSUNE));
		return list;
	}

	@NotNull
	@Override
	public Race getDefaultEvolution(@NotNull Player player) {
		// Matches the single entry in getNextEvolutions, so the listed next stage and the default
		// agree.
		return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.MYSTICALKITSUNE);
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
		list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.IXTAILEDKITSUNE));
		return list;
	}

	@Override
	public double getEvolutionPercentage(@NotNull Player player) {
		double essence = 0.0;
		double essence2 = 0.0;
		// Both counts come from the same player's statistics in one branch; a Player that is
		// neither a LocalPlayer under the f_46443_ flag nor a ServerPlayer leaves both at 0.
		if(player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
			essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
			essence2 = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()));
		} else if (player instanceof ServerPlayer serverPlayer) {
			essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
			essence2 = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TensuraMobDropItems.ELEMENTAL_ESSENCE.get()));
		}
		// Each essence type has its own config divisor but the same factor of 5: with divisors 20
		// and 10 and counts 20 and 10, each term is 5, adding 10 on top of the EP term.
		double essences2 = (essence2 * 5) / TRUltimaConfig.INSTANCE.truraceconfig.Essence2ForKitsuneSpirit.get();
		double essences = (essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForKitsuneSpirit.get();
		// EP is capped at 95 as in the other stages, while neither essence term is capped, so the
		// essences can carry the total past 100.
		double ep = Math.min((TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToKitsuneSpirit.get() * 95), 95);
		return essences + essences2 + ep;
	}

	@NotNull
	@Override
	public List<Component> getRequirementsForRendering(@NotNull Player player) {
		List<Component> list = new ArrayList<>();
		list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
		list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.BEAST_ESSENCE.get().m_7968_().m_41611_()));
		// Rows follow the order EP, beast essence, elemental essence, matching the three terms
		// summed above.
		list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TensuraMobDropItems.ELEMENTAL_ESSENCE.get().m_7968_().m_41611_()));
		return list;
	}
	@Override
	public void raceAbility(Player entity) {
		// Leaves the flags untouched and plays no sound when either m_5833_ or m_7500_ reports
		// true.
		if (entity.m_5833_() || entity.m_7500_()) {
			return;
		}
		Level level = entity.m_9236_();
		// Both flags follow the current value of f_35936_ alone, so after this block f_35935_
		// always equals f_35936_, even if the two differed before.
		if (entity.m_150110_().f_35936_) {
			entity.m_150110_().f_35936_ = false;
			entity.m_150110_().f_35935_ = false;
		} else {
			entity.m_150110_().f_35936_ = true;
			entity.m_150110_().f_35935_ = true;
		}
		// 0.09 is set on every call, whichever way the flags were toggled; the mystical stage sets
		// 0.1 here instead.
		entity.m_150110_().m_35943_(0.09f);
		entity.m_6885_();
		// The first argument is null; the sound comes from the position given by m_20185_,
		// m_20186_ and m_20189_, in the PLAYERS category with volume 0.5 and pitch 1.0.
		level.m_6263_(
				null,
				entity.m_20185_(),
				entity.m_20186_(),
				entity.m_20189_(),
				SoundEvents.f_11887_,
				SoundSource.PLAYERS,
				0.5f,
				1.0f
		);
	}
}
