/*
 * Builds the Biome value for the imaginary space from constants only. Spawn and generation
 * settings come from builders with nothing added, and the special-effects builder gets four zero
 * values. No state is read, so each call yields an equal, independent Biome.
 */
package io.github.mirarix.btrultima.world.biome;

import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * The empty, dark biome of the imaginary_space dimension: no rain, no mobs, no features.
 */
public class ImaginaryBiome {
    public static Biome create() {
        // Every call builds a new Biome, and nothing is cached. Register the result once rather
        // than calling this repeatedly.
        return new Biome.BiomeBuilder()
                .m_47597_(Biome.Precipitation.NONE)
                .m_47609_(0.5F)
                .m_47611_(0.0F)
                .m_47603_(new BiomeSpecialEffects.Builder().m_48034_(0).m_48037_(0).m_48019_(0).m_48040_(0).m_48018_())
                .m_47605_(new MobSpawnSettings.Builder().m_48381_())
                .m_47601_(new BiomeGenerationSettings.Builder().m_47831_())
                .m_47592_();
    }
}
