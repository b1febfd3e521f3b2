// Stand-in for Forge's RegisterParticleProvidersEvent: collects the client's sprite-based particle providers by particle type.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
    private final Map<ParticleType<?>, Function<SpriteSet, ? extends ParticleProvider<?>>> providers = new LinkedHashMap<>();

    // Forge takes a ParticleEngine.SpriteParticleRegistration<T> (SpriteSet -> provider); a Function of the same shape stands in for it.
    public <T extends ParticleOptions> void register(ParticleType<T> type, Function<SpriteSet, ? extends ParticleProvider<T>> registration) {
        // Only stored here; Forge hands the registration to the particle engine.
        providers.put(type, registration);
    }
}
