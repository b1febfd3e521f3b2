package io.github.mirarix.btrultima.handler;

import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.handler.CapabilityHandler;

import io.github.mirarix.btrultima.registry.anim.TRUEffectRegistry;
import io.github.mirarix.btrultima.world.ShinshaReincarnation;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.common.Mod;

/**
 * Only the static helpers below are used; none of them is an event listener.
 */
@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TRUPlayerCapability {

    /**
     * Returns 0 when the player has no Tensura capability.
     */
    public static int getSoulPoints(Player player) {
        ITensuraPlayerCapability capability = CapabilityHandler.getCapability(player, TensuraPlayerCapability.CAPABILITY);
        return capability == null ? 0 : capability.getSoulPoints();
    }

    /**
     * Returns false when the player has no Tensura capability.
     */
    public static boolean isHeroEgg(Player player) {
        ITensuraPlayerCapability capability = CapabilityHandler.getCapability(player, TensuraPlayerCapability.CAPABILITY);
        return capability != null && capability.isHeroEgg();
    }

    /**
     * Only server players are handled; a player who already has a race keeps it.
     */
    public static void checkForFirstLogin(Player entity) {
        if (!(entity instanceof ServerPlayer player)) return;

        TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
            // Reincarnation happens only when no race is set and the SHINSHA_MODE gamerule is on,
            // so a player with a race is never reincarnated.
            if (TensuraPlayerCapability.getRace(entity) == null
                    && player.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.SHINSHA_MODE)) {
                ShinshaReincarnation.reincarnateAsShinsha(player);
            }
        });
    }

    /**
     * Checks whether a given entity is frozen due to a {@link TRUEffectRegistry#TIMESTOP} effect.
     * <p>
     * This check includes additional exclusion cases. Even if the entity has the effect:
     * <ul>
     *     <li>Creative players are always excluded.</li>
     *     <li>Spectators are always excluded.</li>
     * </ul>
     *
     * @param entity The {@link LivingEntity} being checked.
     * @return {@code true} if the entity is affected by the timestop effect and should be frozen; {@code false} otherwise.
     */
    public static boolean hasTimeStop(@Nullable LivingEntity entity) {
        // A null entity counts as not frozen.
        if (entity == null) return false;

        // Check if the entity has the effect
        if (!entity.m_21023_(new MobEffectInstance(TRUEffectRegistry.TIMESTOP.get()).m_19544_()) &&
                !entity.m_21023_(new MobEffectInstance(TRUEffectRegistry.TIMESTOP.get()).m_19544_())) {
            // Both sides of this check test the same effect, so one would give the same result.
            return false;
        }

        // Exclude entities in creative mode from being frozen
        if (entity instanceof Player player && player.m_7500_()) {
            // Creative players stay unfrozen even while the effect is active.
            return false;
        }

        // Exclude spectators from being frozen
        return !entity.m_5833_();
    }
}
