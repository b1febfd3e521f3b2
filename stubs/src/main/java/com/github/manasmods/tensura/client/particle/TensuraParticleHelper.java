// Stand-in for Tensura's TensuraParticleHelper: spawns particles around entities and positions (sent from the server, or added on the client).
package com.github.manasmods.tensura.client.particle;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class TensuraParticleHelper {
    public static void addServerParticlesAroundSelf(Entity entity, ParticleOptions particle) {
        addServerParticlesAroundSelf(entity, particle, 1.0);
    }

    public static void addServerParticlesAroundSelf(Entity entity, ParticleOptions particle, double radius) {
        addServerParticlesAroundSelf(entity, particle, radius, 5);
    }

    public static void addServerParticlesAroundSelf(Entity entity, ParticleOptions particle, double radius, int count) {
        spawnServerParticles(entity.f_19853_, particle, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() / 2.0, entity.m_20189_(), count, radius, radius, radius, 0.1, false);
    }

    public static void addServerParticlesAroundPos(RandomSource random, Level level, Vec3 pos, ParticleOptions particle, double radius) {
        spawnServerParticles(level, particle, pos.f_82479_, pos.f_82480_, pos.f_82481_, 5, radius, radius, radius, 0.1, false);
    }

    public static void spawnServerParticles(Level level, ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed, boolean force) {
        if (level instanceof ServerLevel serverLevel) serverLevel.m_8767_(particle, x, y, z, count, dx, dy, dz, speed);
    }

    public static void addParticlesAroundSelf(Entity entity, ParticleOptions particle) {
        addParticlesAroundSelf(entity, particle, 1.0);
    }

    public static void addParticlesAroundSelf(Entity entity, ParticleOptions particle, double radius) {
        RandomSource random = entity.f_19853_.f_46441_;
        for (int i = 0; i < 5; i++) {
            double x = entity.m_20185_() + (random.m_188500_() - 0.5) * 2.0 * radius;
            double y = entity.m_20186_() + random.m_188500_() * entity.m_20206_();
            double z = entity.m_20189_() + (random.m_188500_() - 0.5) * 2.0 * radius;
            entity.f_19853_.m_7106_(particle, x, y, z, 0.0, 0.0, 0.0);
        }
    }
}
