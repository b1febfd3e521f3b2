/*
 * For each player with the Timeless skill, on ticks where f_46443_ is false, the HEIGHTOFMAGIC
 * effect decides the barrier. With the effect, a LimitBarrierEntity owned by the player is spawned
 * or given the player's coordinates, using the same 0.5 owner-filtered search as the Azathoth tick
 * logic. Without it, RemoveBarrier applies m_146870_ to the player's barriers within a 50 margin.
 * Logout does the same for players still holding the skill, and getOwner() is compared by
 * reference, so each player's barriers are handled apart from everyone else's.
 */
package io.github.mirarix.btrultima.handler;

import com.github.manasmods.tensura.ability.SkillUtils;

import io.github.mirarix.btrultima.entity.skill.LimitBarrierEntity;
import io.github.mirarix.btrultima.registry.anim.TRUEffectRegistry;
import io.github.mirarix.btrultima.registry.main.TRUltimaUltimates;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Ties a barrier to holders of the skill. The barrier exists only while the player has the effect;
 * toggling the skill plays no part here.
 */
// Not subscribed: SkillEntitiesHandler keeps the same barrier for Timeless as well as for Azathoth.
public class TimelessHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (SkillUtils.hasSkill(player, TRUltimaUltimates.TIMELESS.get()) && !player.f_19853_.f_46443_) {
            ServerLevel serverLevel = (ServerLevel) player.f_19853_;
                // A missing effect sends the tick to removal. Having the effect keeps exactly one
                // barrier found at the player, spawning it only when the 0.5 search is empty.
                if (!player.m_21023_(TRUEffectRegistry.HEIGHTOFMAGIC.get())) {
                    RemoveBarrier(serverLevel, player);
                } else {
                    boolean hasBarrier = !serverLevel.m_6443_(LimitBarrierEntity.class,player.m_20191_().m_82400_(0.5D),
                                            entity -> entity.getOwner() == player)
                                    .isEmpty();

                    if (!hasBarrier) {
                        LimitBarrierEntity barrier = new LimitBarrierEntity(serverLevel, player);
                        serverLevel.m_7967_(barrier);
                    } else {
                        // Each owned barrier found at the player gets the player's three
                        // coordinates, so it follows them while the effect lasts.
                        serverLevel.m_6443_(LimitBarrierEntity.class, player.m_20191_().m_82400_(0.5D),
                                        entity -> entity.getOwner() == player)
                                .forEach(existingBarrier ->
                                        existingBarrier.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_())
                                );
                    }
                }
        }
    }

    /**
     * Repeats the caller's skill and missing-effect checks, so a call for a player who has the
     * effect does nothing. It searches the wider 50 margin so barriers no longer at the player are
     * caught too.
     */
    private static void RemoveBarrier(ServerLevel serverLevel, Player player) {
        if (SkillUtils.hasSkill(player, TRUltimaUltimates.TIMELESS.get())) {
            if (!player.m_21023_(TRUEffectRegistry.HEIGHTOFMAGIC.get())) {
                List<LimitBarrierEntity> barriers = serverLevel.m_6443_(LimitBarrierEntity.class, player.m_20191_().m_82400_(50D),
                        entity -> entity.getOwner() == player);

                if (!barriers.isEmpty()) {
                    barriers.forEach(Entity::m_146870_);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Only players still holding Timeless at logout have their barriers handled here, within a
        // 50 margin.
        if (SkillUtils.hasSkill(event.getEntity(), TRUltimaUltimates.TIMELESS.get())) {
            ServerLevel serverLevel = (ServerLevel) event.getEntity().f_19853_;
            Player player = event.getEntity();

            serverLevel.m_45976_(LimitBarrierEntity.class, player.m_20191_().m_82400_(50D)).stream()
                    .filter(entity -> entity.getOwner() == player)
                    .forEach(Entity::m_146870_);
        }
    }
}
