// Stand-in for Minecraft's ParticleOptions: a particle to spawn, with its type.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
