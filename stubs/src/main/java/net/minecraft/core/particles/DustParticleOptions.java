// Stand-in for Minecraft's DustParticleOptions: shell, members not written yet.
package net.minecraft.core.particles;

public class DustParticleOptions {
}
