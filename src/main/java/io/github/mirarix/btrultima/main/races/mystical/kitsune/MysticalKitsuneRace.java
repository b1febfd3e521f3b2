/*
 * Defines the mystical kitsune, a divine, majin stage whose only previous stage is the kitsune
 * spirit. It overrides none of the next-evolution methods, so what follows it comes from the base
 * Race class. Its health of 10,000 equals the spirit stage's, and every other fixed stat is
 * higher. Its aura range is 1,000,000 to 1,100,000 and its magicule range is ten times larger.
 * Progress adds a beast essence term to a capped EP term, each scaled by a config value. Its race
 * ability toggles the same pair of player flags as the spirit stage, with 0.1 in place of 0.09.
 */
package io.github.mirarix.btrultima.main.races.mystical.kitsune;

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

public class MysticalKitsuneRace extends Race {
	public MysticalKitsuneRace() {
		super(Race.Difficulty.EASY);
	}

	@Override
	public double getBaseHealth() {
		return 10000.0;
	}

	@Override
	public double getSpiritualHealthMultiplier() {
		return 20;
	}

	@Override
	public float getPlayerSize() {
		return 2.5f;
	}

	@Override
	public double getBaseAttackDamage() {
		return 25;
	}

	@Override
	public double getBaseAttackSpeed() {
		return 25;
	}

	@Override
	public double getKnockbackResistance() {
		// Knockback resistance of 1 is the highest of the kitsune stages, up from the spirit's
		// 0.5.
		return 1;
	}

	@Override
	public double getJumpHeight() {
		return JumpPowerHelper.defaultPlayer(4);
	}

	@Override
	public double getMovementSpeed() {
		return 0.35;
	}

	@Override
	public double getSprintSpeed() {
		return 1.5;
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
		return Pair.of(1e6, 1.1e6);
	}

	@NotNull
	@Override
	public Pair<Double, Double> getBaseMagiculeRange() {
		// Magicules start at 10,000,000 to 11,000,000, ten times the aura pair above.
		return Pair.of(1e7, 1.1e7);
	}

	@NotNull
	@Override
	public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
		// Returns the base list unchanged; the five skills the spirit stage appends are not added
		// here.
		List<TensuraSkill> list = super.getIntrinsicSkills(player);
		return list;
	}

	@NotNull
	@Override
	public List<Race> getPreviousEvolutions(@NotNull Player player) {
		List<Race> list = new ArrayList<>();
		// The spirit stage is the only entry; with no next-evolution overrides in this class, the
		// forward links depend on the base Race class.
		list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.KITSUNESPIRIT));
		return list;
	}

	@Override
	public double getEvolutionPercentage(@NotNull Player player) {
		double essence = 0.0;
		// A Player that is neither a LocalPlayer under the f_46443_ flag nor a ServerPlayer keeps
		// 0 essence, so only EP counts for it.
		if(player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
			essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
		} else if (player instanceof ServerPlayer serverPlayer) {
			essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
		}
		// Uses the same 5-per-unit scale as the earlier stages: 20 recorded against a config value
		// of 40 gives 20*5/40 = 2.5, and this term has no cap.
		double essences = (essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForMysticalKitsune.get();
		// The EP term divides by the EP config value and is capped at 95.
		double ep = Math.min((TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToMysticalKitsune.get() * 95), 95);
		// With that 2.5 and a base EP at or above the configured target, which gives 95, progress
		// is 97.5.
		return essences + ep;
	}

	@NotNull
	@Override
	public List<Component> getRequirementsForRendering(@NotNull Player player) {
		List<Component> list = new ArrayList<>();
		list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
		// Rows line up with the two terms summed above: EP first, then beast essence by item name.
		list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.BEAST_ESSENCE.get().m_7968_().m_41611_()));
		return list;
	}

	@Override
	public void raceAbility(Player entity) {
		// Spectating-style checks m_5833_ and m_7500_ end the call before any flag or sound
		// change.
		if (entity.m_5833_() || entity.m_7500_()) {
			return;
		}
		Level level = entity.m_9236_();
		// Both flags take the new value decided from f_35936_, so they always match after this
		// block.
		if (entity.m_150110_().f_35936_) {
			entity.m_150110_().f_35936_ = false;
			entity.m_150110_().f_35935_ = false;
		} else {
			entity.m_150110_().f_35936_ = true;
			entity.m_150110_().f_35935_ = true;
		}
		// 0.1 is applied on every toggle, whether the flags were just set or cleared.
		entity.m_150110_().m_35943_(0.1f);
		entity.m_6885_();
		// Plays the same sound as the spirit stage, at the same volume and pitch.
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
