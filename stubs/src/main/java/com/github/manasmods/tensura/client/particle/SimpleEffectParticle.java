// Stand-in for Tensura's SimpleEffectParticle: Tensura's simple particle, with the provider the mod binds its particle to.
package com.github.manasmods.tensura.client.particle;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;

public class SimpleEffectParticle {
    public static class ChaosEaterProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public ChaosEaterProvider(SpriteSet sprites) {
            this.sprites = sprites;
        }
    }
}
