/*
 * Defines a majin kitsune race stage with fixed combat and movement stats and a starting range of
 * 3,000,000 to 3,300,000 for both aura and magicules. It links back to the eight-tailed race and
 * forward to the kitsune spirit, and each call looks that race up again in the shared race
 * registry. Evolution progress adds a beast essence tally from the player's statistics to the
 * player's base EP, with each term scaled by its own value from the mod's race config. The
 * evolution menu lists those same two requirements.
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
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class IXTailedKitsuneRace extends Race {
	public IXTailedKitsuneRace() {
		// EASY is the only thing handed to the base Race constructor; each stat below comes from a
		// fixed override.
		super(Race.Difficulty.EASY);
	}

	@Override
	public double getBaseHealth() {
		return 9000.0;
	}

	@Override
	public double getSpiritualHealthMultiplier() {
		return 9;
	}

	@Override
	public float getPlayerSize() {
		return 2.2f;
	}

	@Override
	public double getBaseAttackDamage() {
		return 9.5;
	}

	@Override
	public double getBaseAttackSpeed() {
		return 11;
	}

	@Override
	public double getKnockbackResistance() {
		return 0.2f;
	}

	@Override
	public double getJumpHeight() {
		// The jump factor is 3 here, set between the eight-tailed stage's 2.9 and the spirit
		// stage's 3.5.
		return JumpPowerHelper.defaultPlayer(3);
	}

	@Override
	public double getMovementSpeed() {
		return 0.29;
	}

	@Override
	public double getSprintSpeed() {
		return 1.2;
	}

	@Override
	public boolean isMajin() {
		return true;
	}

	@NotNull
	@Override
	public Pair<Double, Double> getBaseAuraRange() {
		// The second value is 10% above the first (3,000,000 and 3,300,000); the magicule range
		// below uses the same pair.
		return Pair.of(3e6, 3.3e6);
	}

	@NotNull
	@Override
	public Pair<Double, Double> getBaseMagiculeRange() {
		return Pair.of(3e6, 3.3e6);
	}

	@NotNull
	@Override
	public List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
		// Returns the base class's list unchanged, so this stage adds no intrinsic skills of its
		// own.
		List<TensuraSkill> list = super.getIntrinsicSkills(player);
		return list;
	}

	@NotNull
	@Override
	public List<Race> getNextEvolutions(@NotNull Player player) {
		List<Race> list = new ArrayList<>();
		// The list always holds exactly one entry, the same race that getDefaultEvolution returns
		// below.
		list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.KITSUNESPIRIT));
		return list;
	}

	@NotNull
	@Override
	public Race getDefaultEvolution(@NotNull Player player) {
		return TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.KITSUNESPIRIT);
	}

	@Override
	public Race getAwakeningEvolution(@NotNull Player player) {
		// Returns null, so this stage names no awakening evolution; the harvest festival override
		// below does the same.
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
		list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.VIIITAILEDKITSUNE));
		return list;
	}

	@Override
	public double getEvolutionPercentage(@NotNull Player player) {
		double essence = 0.0;
		// Only a LocalPlayer under the f_46443_ level flag or a ServerPlayer has its statistics
		// read; any other Player keeps an essence count of 0, so only the EP term counts for it.
		if(player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
			essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
		} else if (player instanceof ServerPlayer serverPlayer) {
			essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.BEAST_ESSENCE.get()));
		}
		// Each recorded essence is worth 5 divided by the config value: with a config of 10 and 10
		// recorded, 10*5/10 = 5. This term has no cap.
		double essences = (essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForIXTailedKitsune.get();
		// EP alone reaches at most 95: a base EP of half the configured target gives 47.5, and any
		// EP at or above the target gives 95, so with the 5 from above the total is 100.
		double ep = Math.min((TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToIXTailedKitsune.get() * 95), 95);
		return essences + ep;
	}

	@NotNull
	@Override
	public List<Component> getRequirementsForRendering(@NotNull Player player) {
		List<Component> list = new ArrayList<>();
		// The two rows match the two terms summed above: a plain translation key for EP, then a
		// formatted one carrying the beast essence item's name.
		list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
		list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", TRUltimaMobDrops.BEAST_ESSENCE.get().m_7968_().m_41611_()));
		return list;
	}
}
