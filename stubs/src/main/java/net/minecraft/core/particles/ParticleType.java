// Stand-in for Minecraft's ParticleType: shell, members not written yet.
package net.minecraft.core.particles;

public class ParticleType<T> {
}
