// Stand-in for Minecraft's ParticleProvider: the client factory bound to a particle type (particles are not drawn here).
package net.minecraft.client.particle;

/**
 * Empty in this stub, unlike Minecraft, where a provider creates particles.
 */
public interface ParticleProvider<T> {
}
