/*
 * On each server-side player tick, grants the Great Sage unique skill when the FREE_UNIQUES game
 * rule is on. The player must not already have the skill, and their recorded wisdom shard
 * statistic must reach the configured threshold.
 */
package io.github.mirarix.btrultima.handler;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.registry.main.TRUltimaMobDrops;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GreatSageHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The tick event fires at both phases, so acting only at END on a ServerPlayer runs the
        // check once per tick on the server.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        if (serverPlayer.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.FREE_UNIQUES)) {
            int sShards = serverPlayer.m_8951_().m_13015_(Stats.f_12982_.m_12902_(TRUltimaMobDrops.WISDOM_SHARD.get()));
            int sRcqr = TRUltimaConfig.INSTANCE.truskillconfig.ShardsForGreatSage.get();

            // The hasSkill test stops the skill being learned again on every later tick; a
            // configured threshold of 0 qualifies any player at once.
            if (sShards >= sRcqr && !SkillUtils.hasSkill(serverPlayer, UniqueSkills.GREAT_SAGE.get())) {
                SkillUtils.learnSkill(serverPlayer, UniqueSkills.GREAT_SAGE.get());
            }
        }
    }
}
