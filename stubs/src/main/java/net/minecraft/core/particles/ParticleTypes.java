// Stand-in for Minecraft's ParticleTypes: shell, members not written yet.
package net.minecraft.core.particles;

public class ParticleTypes {
}
