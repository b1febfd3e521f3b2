/*
 * Keeps a LimitBarrierEntity at each player who has the Azathoth skill toggled on, and applies
 * m_146870_ to that player's DarknessVoidProjectile entities once the skill is gone. On each
 * player tick, a barrier is spawned if none owned by the player is found next to them; otherwise
 * the player's coordinates are passed to the barriers found. The projectile step then runs only
 * where f_46443_ is false. On logout, the player's barriers within a 50 margin always get
 * m_146870_, and their projectiles get it too if the skill is still held.
 */
package io.github.mirarix.btrultima.handler;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillUtils;

import io.github.mirarix.btrultima.entity.skill.DarknessVoidProjectile;
import io.github.mirarix.btrultima.entity.skill.LimitBarrierEntity;
import io.github.mirarix.btrultima.registry.main.TRUltimaUltimates;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AzathothHandler {
    protected ManasSkillInstance skill;

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        ServerLevel serverLevel = (ServerLevel) player.f_19853_;

        // Both the toggle and the f_46443_ check must pass, and getOwner() is compared by
        // reference, so a barrier owned by another player standing close by never counts.
        if (SkillUtils.isSkillToggled(player, TRUltimaUltimates.AZATHOTH.get()) && !player.f_19853_.f_46443_) {
                // The search box is the player's box passed through m_82400_ with 0.5, so only a
                // barrier sitting at the player is found; one left further off is missed and a
                // fresh one is spawned.
                boolean hasBarrier = !serverLevel.m_6443_(LimitBarrierEntity.class,player.m_20191_().m_82400_(0.5D),
                                        entity -> entity.getOwner() == player)
                                .isEmpty();

                if (!hasBarrier) {
                    // A barrier is spawned only when the search is empty, which keeps one barrier
                    // per player across ticks rather than one per tick.
                    LimitBarrierEntity barrier = new LimitBarrierEntity(serverLevel, player);
                    serverLevel.m_7967_(barrier);
                } else {
                    // Repeats the same owner-filtered search and hands each barrier found the
                    // player's three coordinates, so it keeps up with the player tick by tick.
                    serverLevel.m_6443_(LimitBarrierEntity.class, player.m_20191_().m_82400_(0.5D),
                                    entity -> entity.getOwner() == player)
                            .forEach(existingBarrier ->
                                    existingBarrier.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_())
                            );
                }
        }

        if (player.f_19853_.f_46443_) {
            return;
        }

        // Runs on every tick for any player without Azathoth, matching projectiles by reference
        // between m_37282_ and the player, within a 50 margin.
        if(!SkillUtils.hasSkill(player, TRUltimaUltimates.AZATHOTH.get())) {
            serverLevel.m_45976_(DarknessVoidProjectile.class, player.m_20191_().m_82400_(50D)).stream()
                    .filter(entity -> entity.m_37282_() == player)
                    .forEach(Entity::m_146870_);
        }
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        ServerLevel serverLevel = (ServerLevel) event.getEntity().f_19853_;

        // Barriers are handled for every player who logs out, skill or not, using the wide 50
        // margin rather than 0.5.
        serverLevel.m_45976_(LimitBarrierEntity.class, player.m_20191_().m_82400_(50D)).stream()
                .filter(entity -> entity.getOwner() == player)
                .forEach(Entity::m_146870_);

        if (SkillUtils.hasSkill(event.getEntity(), TRUltimaUltimates.AZATHOTH.get())) {
            serverLevel.m_45976_(DarknessVoidProjectile.class, player.m_20191_().m_82400_(50D)).stream()
                    .filter(entity -> entity.m_37282_() == player)
                    .forEach(Entity::m_146870_);
        }
    }
}
