/*
 * Registers one particle type, btrultima:red_mark, a SimpleParticleType created when the particle
 * registry event fires after init attaches the register to the bus.
 */
package io.github.mirarix.btrultima.registry.anim;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("deprecation")
public class TRUltimaParticle {
    
    public static void init(IEventBus modEventBus) {
        registry.register(modEventBus);
    } 
    /**
     * Must stay above REDMARK, whose initializer calls register on it.
     */
    private static final DeferredRegister<ParticleType<?>> registry = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "btrultima");
    
    public static final RegistryObject<SimpleParticleType> REDMARK = registry.register("red_mark", () -> new SimpleParticleType(true));
}
