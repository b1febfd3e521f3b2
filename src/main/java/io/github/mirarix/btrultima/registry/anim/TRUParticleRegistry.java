/*
 * Registers a single particle type, red_mark, as a SimpleParticleType in a deferred register for
 * the btrultima namespace. init must be given the mod event bus so the type exists before any code
 * calls REDMARK.get().
 */
package io.github.mirarix.btrultima.registry.anim;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TRUParticleRegistry {

    public static void init(IEventBus eventBus) {
        registry.register(eventBus);
    }

    private static final DeferredRegister<ParticleType<?>> registry = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "btrultima");


    public static final RegistryObject<SimpleParticleType> REDMARK = registry.register("red_mark", () -> new SimpleParticleType(true));


}
