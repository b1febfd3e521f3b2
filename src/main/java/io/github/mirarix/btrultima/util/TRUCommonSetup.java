/*
 * Runs one-time common setup. It registers the ground spawn rule for the succubus, loads config
 * for eight skill classes and puts handler objects, registered skill and tool instances and the
 * SuccubusEntity class on the Forge event bus. succubusSpawnRule lets spawners and spawn eggs
 * through. Otherwise it allows spawns only in the overworld at night, with no block light, in
 * spots dark enough for monsters, above a valid floor with two air blocks.
 */
package io.github.mirarix.btrultima.util;

import io.github.mirarix.btrultima.entity.mob.SuccubusEntity;
import io.github.mirarix.btrultima.handler.SkillEntitiesHandler;
import io.github.mirarix.btrultima.main.ultimates.LimitlessSkill;
import io.github.mirarix.btrultima.main.ultimates.RaphaelSkill;
import io.github.mirarix.btrultima.main.ultimates.TimelessSkill;
import io.github.mirarix.btrultima.main.ultimates_god.AzathothSkill;
import io.github.mirarix.btrultima.main.ultimates_god.ChaosCreatorSkill;
import io.github.mirarix.btrultima.main.ultimates_god.PhoenixSkill;
import io.github.mirarix.btrultima.main.uniques.HopeSkill;
import io.github.mirarix.btrultima.main.uniques.TimeLetterSkill;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEntity;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.registry.main.TRUltimaTools;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;

public class TRUCommonSetup {
    public static void doOnSetup() {
        // Ground placement, with the surface height found from the motion-blocking heightmap that
        // ignores leaves.
        SpawnPlacements.m_21754_(TRUltimaEntity.SUCCUBUS.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, TRUCommonSetup::succubusSpawnRule);

        RaphaelSkill.loadConfig();
        TimeLetterSkill.loadConfig();
        TimelessSkill.loadConfig();
        AzathothSkill.loadConfig();
        HopeSkill.loadConfig();
        PhoenixSkill.loadConfig();
        ChaosCreatorSkill.loadConfig();
        LimitlessSkill.loadConfig();

        // Instance listeners fire only once their objects are on the Forge bus.
        MinecraftForge.EVENT_BUS.register(new SkillEntitiesHandler());
        MinecraftForge.EVENT_BUS.register(new TRUltimaNameEvent());
        // Skill and tool instances are pulled from their registry suppliers here, so those
        // registries must already be filled when doOnSetup runs.
        MinecraftForge.EVENT_BUS.register(TRUltimaSkills.SIZE_CONTROL.get());
        MinecraftForge.EVENT_BUS.register(TRUltimaSkills.CHAOSCREATOR.get());
        MinecraftForge.EVENT_BUS.register(TRUltimaTools.AZRAEL_BLADE.get());
        MinecraftForge.EVENT_BUS.register(TRUltimaTools.DEATH_SCYTHE.get());
        // Registering the class rather than an instance hooks only its static event handlers.
        MinecraftForge.EVENT_BUS.register(SuccubusEntity.class);
    }

    private static boolean succubusSpawnRule(EntityType<SuccubusEntity> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Spawners and spawn eggs skip every other check.
        if (reason == MobSpawnType.SPAWNER || reason == MobSpawnType.SPAWN_EGG) return true;

        if (level instanceof ServerLevel server) {
            // Any dimension other than the overworld refuses.
            if (server.m_46472_() != Level.f_46428_) return false;

            // Day time wraps to one day, so 37000 becomes 13000; the night window is 13000 to
            // 23000 inclusive.
            long time = server.m_46468_() % 24000;
            boolean isNighttime = time >= 13000 && time <= 23000;
            if (!isNighttime) return false;

            // Any block light at the spot, even level 1, refuses before the usual monster darkness
            // test runs.
            if (server.m_45517_(LightLayer.BLOCK, pos) > 0) return false;

            return Monster.m_219009_(server, pos, random)
                    && checkGroundSpawn(type, level, reason, pos, random);
        }

        // Any accessor that is not a ServerLevel refuses.
        return false;
    }

    private static boolean checkGroundSpawn(EntityType<SuccubusEntity> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Needs a floor that accepts this entity type, plus air at the spawn block and at the
        // block above it, which makes a gap two blocks tall.
        BlockPos groundPos = pos.m_7495_();
        return level.m_8055_(groundPos).m_60643_(level, groundPos, type)
                && level.m_8055_(pos).m_60795_()
                && level.m_8055_(pos.m_7494_()).m_60795_();
    }
}
