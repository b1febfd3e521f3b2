/*
 * Keeps skill-bound entities in step with each player's skills on the server. On each player tick,
 * a LimitBarrierEntity is spawned for the player or moved onto them while AZATHOTH is toggled, or
 * while TIMELESS is held with HEIGHTOFMAGIC active. RemoveBarrier handles the TIMELESS case
 * without that effect. Owned DarknessVoidProjectile entities are discarded from players who have
 * neither AZATHOTH nor XISHEN. On logout, these entity types are swept from the leaving player's
 * level.
 */
package io.github.mirarix.btrultima.handler;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillUtils;

import io.github.mirarix.btrultima.entity.skill.DarknessVoidProjectile;
import io.github.mirarix.btrultima.entity.skill.HolyBellEntity;
import io.github.mirarix.btrultima.entity.skill.LimitBarrierEntity;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SkillEntitiesHandler {
    protected ManasSkillInstance skill;

    /**
     * The event is not filtered by phase, so the body runs for both the START and the END event of
     * each player tick.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        // Players tick on the client too, where the level is no ServerLevel.
        if (!(player.f_19853_ instanceof ServerLevel serverLevel)) return;

        if (SkillUtils.isSkillToggled(player, TRUltimaSkills.AZATHOTH.get()) && !player.f_19853_.f_46443_) {
            // A barrier counts as present only if one owned by this player overlaps the player's
            // box grown by 0.5. One that has drifted further away is neither counted nor moved, so
            // a new one is spawned beside it.
            boolean hasBarrier = !serverLevel.m_6443_(
                    LimitBarrierEntity.class, player.m_20191_().m_82400_(0.5), entity -> entity.owner == player).isEmpty();

            if (!hasBarrier) {
                LimitBarrierEntity barrier = new LimitBarrierEntity(serverLevel, player);
                serverLevel.m_7967_(barrier);
            } else {
                // Each owned barrier found is moved to the player's current coordinates through
                // m_6021_, which keeps it on the player from tick to tick.
                serverLevel.m_6443_(LimitBarrierEntity.class, player.m_20191_().m_82400_(0.5), entity -> entity.owner == player).forEach(barrier -> barrier.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_()));
            }
        }

        // For TIMELESS, a barrier is kept only while the HEIGHTOFMAGIC check passes; otherwise
        // owned barriers within 50 are discarded unless AZATHOTH is toggled.
        if (SkillUtils.hasSkill(player, TRUltimaSkills.TIMELESS.get()) && !player.f_19853_.f_46443_) {
            if (!player.m_21023_(TRUltimaEffect.HEIGHTOFMAGIC.get())) {
                if (!SkillUtils.isSkillToggled(player, TRUltimaSkills.AZATHOTH.get())) {
                    RemoveBarrier(serverLevel, player);
                }
            } else {
                // Same spawn-or-follow logic as the AZATHOTH branch, with the same 0.5 margin for
                // deciding whether a barrier exists.
                boolean hasBarrier = !serverLevel.m_6443_(
                        LimitBarrierEntity.class, player.m_20191_().m_82400_(0.5), entity -> entity.owner == player).isEmpty();

                if (!hasBarrier) {
                    LimitBarrierEntity barrier = new LimitBarrierEntity(serverLevel, player);
                    serverLevel.m_7967_(barrier);
                } else {
                    serverLevel.m_6443_(LimitBarrierEntity.class, player.m_20191_().m_82400_(0.5), entity -> entity.owner == player).forEach(barrier -> barrier.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_()));
                }
            }
        }

        if (player.f_19853_.f_46443_) {
            return;
        }

        // Owned void projectiles within 50 are discarded unless the player has AZATHOTH or XISHEN.
        if (!SkillUtils.hasSkill(player, TRUltimaSkills.AZATHOTH.get())
                && !SkillUtils.hasSkill(player, TRUltimaSkills.XISHEN.get())) {
            // This search uses a box grown by 50, far wider than the barrier check; the filter
            // keeps only projectiles whose m_37282_ is this player.
            serverLevel.m_45976_(DarknessVoidProjectile.class, player.m_20191_().m_82400_(50))
                    .stream()
                    .filter(entity -> entity.m_37282_() == player)
                    .forEach(Entity::m_146870_);
        }
    }

    /**
     * Repeats the caller's TIMELESS and HEIGHTOFMAGIC checks, so it discards barriers only under
     * those same conditions if called from elsewhere.
     */
    private static void RemoveBarrier(ServerLevel serverLevel, Player player) {
        if (SkillUtils.hasSkill(player, TRUltimaSkills.TIMELESS.get())) {
            if (!player.m_21023_(TRUltimaEffect.HEIGHTOFMAGIC.get())) {
                List<LimitBarrierEntity> barriers = serverLevel.m_6443_(LimitBarrierEntity.class, player.m_20191_().m_82400_(50), entity -> entity.owner == player);
                if (!barriers.isEmpty()) {
                    barriers.forEach(Entity::m_146870_);
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        // Casts the leaving player's level to ServerLevel without a check.
        ServerLevel serverLevel = (ServerLevel) event.getEntity().f_19853_;

        // Every HolyBellEntity and LimitBarrierEntity in the level is discarded, whatever its
        // owner, not only those belonging to the player leaving.
        for (Entity entity : serverLevel.m_142646_().m_142273_()) {
            if (entity instanceof HolyBellEntity bell) {
                bell.m_146870_();
            }
            if (entity instanceof LimitBarrierEntity barrier) {
                barrier.m_146870_();
            }
            // Taken together, the two branches discard every DarknessVoidProjectile in the level,
            // of any owner, when the leaving player has AZATHOTH or XISHEN; with neither skill,
            // they stay.
            if (entity instanceof DarknessVoidProjectile voidProjectile && SkillUtils.hasSkill(player, TRUltimaSkills.AZATHOTH.get())) {
                voidProjectile.m_146870_();
            }
            else if (entity instanceof DarknessVoidProjectile xishenVoidProjectile && SkillUtils.hasSkill(player, TRUltimaSkills.XISHEN.get())) {
                xishenVoidProjectile.m_146870_();
            }
        }
    }
}
