// Stand-in for Minecraft's ParticleOptions: shell, members not written yet.
package net.minecraft.core.particles;

public class ParticleOptions {
}
