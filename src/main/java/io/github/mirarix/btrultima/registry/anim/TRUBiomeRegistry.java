/*
 * Holds a Forge deferred register for biomes in the btrultima namespace, with one entry built by
 * ImaginaryBiome.create. init must hand the register to the mod event bus so the biome is created
 * when biomes are registered.
 */
package io.github.mirarix.btrultima.registry.anim;

import io.github.mirarix.btrultima.world.biome.ImaginaryBiome;

import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TRUBiomeRegistry {

    public static void init(IEventBus eventBus) {
        registry.register(eventBus);
    }

    private static final DeferredRegister<Biome> registry = DeferredRegister.create(ForgeRegistries.BIOMES, "btrultima");

    public static final RegistryObject<Biome> IMAGINARY_BIOME = registry.register("imaginary_biome", ImaginaryBiome::create);

}
