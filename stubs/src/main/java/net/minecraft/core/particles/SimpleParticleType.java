// Stand-in for Minecraft's SimpleParticleType: shell, members not written yet.
package net.minecraft.core.particles;

public class SimpleParticleType {
}
