/*
 * Registers a single biome, btrultima:imaginary_biome, which ImaginaryBiome.create builds only
 * when the biome registry event fires after init has attached the register to the bus.
 */
package io.github.mirarix.btrultima.registry.anim;

import io.github.mirarix.btrultima.world.biome.ImaginaryBiome;

import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("deprecation")
public class TRUltimaBiome {
    
    public static void init(IEventBus modEventBus) {
        registry.register(modEventBus);
    } 
    
    /**
     * Must stay above IMAGINARY_BIOME: static fields initialize top to bottom, so that field would
     * otherwise call register on null.
     */
    private static final DeferredRegister<Biome> registry = DeferredRegister.create(ForgeRegistries.BIOMES, "btrultima");

    //Register the registryObject and the biomes
    public static final RegistryObject<Biome> IMAGINARY_BIOME = registry.register("imaginary_biome", ImaginaryBiome::create);
}
