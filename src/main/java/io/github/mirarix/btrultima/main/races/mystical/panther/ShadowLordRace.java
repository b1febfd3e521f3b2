/*
 * Defines the last race in its chain, reached from NOXUMBRA, with high fixed stats, divine and
 * majin flags, and a race ability that turns flight on or off. No next, default or harvest
 * evolution is overridden here, so those come from the base class. Progress toward this race adds
 * a patience shard share to a base EP share, each scaled by a config value, and the menu
 * requirement lines name that shard. Unlike the other stat methods, the ability changes player
 * state: it flips two ability flags, applies an update, then plays a sound.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class ShadowLordRace extends Race {
    public ShadowLordRace() {
        // This race passes the EASY tier to the base class.
        super(Difficulty.EASY);
    }

    public double getBaseHealth() {
        return 10000;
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
        return 28.5;
    }

    @Override
    public double getBaseAttackSpeed() {
        return 23D;
    }

    @Override
    public double getKnockbackResistance() {
        return 0.2f;
    }

    @Override
    public double getJumpHeight() {
        return JumpPowerHelper.defaultPlayer(3.7f);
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

    @Override
    public @NotNull Pair<Double,Double> getBaseAuraRange() {
        // The magicule range below is ten times this aura range: 10000000 to 11000000 against
        // 1000000 to 1100000.
        return Pair.of(1000000D,1100000D);
    }

    @Override
    public @NotNull Pair<Double,Double> getBaseMagiculeRange() {
        return Pair.of(10000000D,11000000D);
    }

    public @NotNull List<TensuraSkill> getIntrinsicSkills(@NotNull Player player) {
        // Adds nothing, so the skill list is exactly what the base class provides.
        List<TensuraSkill> list = super.getIntrinsicSkills(player);
        return list;
    }

    public @NotNull List<Race> getPreviousEvolutions(@NotNull Player player) {
        List<Race> list = new ArrayList<>();
        list.add(TensuraRaces.RACE_REGISTRY.get().getValue(TRUltimaRaces.NOXUMBRA));
        return list;
    }

    @Override
    public double getEvolutionPercentage(@NotNull Player player) {
        // Used shards count towards 5%, base EP towards at most 95%
        double essence = 0.0;
        if (player.f_19853_.f_46443_ && player instanceof LocalPlayer localPlayer) {
            // The shard count is taken from the LocalPlayer's stats in the first branch and from
            // the ServerPlayer's stats in the second; other player types count as 0.
            essence = localPlayer.m_108630_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));
        } else if (player instanceof ServerPlayer serverPlayer)
        {essence = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.PATIENCE_SHARD.get()));}
        // Example: with EssenceForShadowLord at 20, 8 shards give 8 × 5 / 20 = 2; this share has
        // no cap.
        double essences = ((essence * 5) / TRUltimaConfig.INSTANCE.truraceconfig.EssenceForShadowLord.get());
        // The EP share is divided by EPToShadowLord and capped at 95.
        double ep = Math.min((TensuraPlayerCapability.getBaseEP(player) / TRUltimaConfig.INSTANCE.truraceconfig.EPToShadowLord.get()) * 95, 95);

        // Example: EP at half of EPToShadowLord gives 47.5, and with 2 from shards the result is
        // 49.5.
        return essences + ep;
    }

    public @NotNull List<Component> getRequirementsForRendering(@NotNull Player player) {
        List<Component> list = new ArrayList<>();
        list.add(Component.m_237115_("tensura.evolution_menu.ep_requirement"));
        list.add(Component.m_237110_("tensura.evolution_menu.consume_requirement", new Object[]{((Item)TRUltimaMobDrops.PATIENCE_SHARD.get()).m_7968_().m_41611_()}));
        return list;
    }

    @Override
    public void raceAbility(Player entity) {
        // Toggles flight for players outside spectator and creative mode
        if (!entity.m_5833_() && !entity.m_7500_()) {
            // The level is fetched before the toggle because the sound at the end is played
            // through it.
            Level level = entity.m_9236_();
            // Only the first flag is read, and both are then written to the same value; if they
            // ever differ, the first flag alone decides the new state of both.
            if (entity.m_150110_().f_35936_) {
                entity.m_150110_().f_35936_ = false;
                entity.m_150110_().f_35935_ = false;
            } else {
                entity.m_150110_().f_35936_ = true;
                entity.m_150110_().f_35935_ = true;
            }
            // Runs on every toggle in either direction, setting the value to 0.1 before the update
            // call on the next line.
            entity.m_150110_().m_35943_(0.1F);
            entity.m_6885_();
            // Plays the sound at the player's current coordinates with volume 0.5 and pitch 1.0,
            // passing null as the player argument.
            level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
    }
}
