// Stand-in for Minecraft's Biome: a biome's climate, effects, spawns and generation settings, made by its builder.
package net.minecraft.world.level.biome;

public class Biome {
    public enum Precipitation { NONE, RAIN, SNOW }

    private final Precipitation precipitation;
    private final float temperature;
    private final float downfall;
    private final BiomeSpecialEffects effects;
    private final MobSpawnSettings spawns;
    private final BiomeGenerationSettings generation;

    private Biome(BiomeBuilder b) {
        precipitation = b.precipitation;
        temperature = b.temperature;
        downfall = b.downfall;
        effects = b.effects;
        spawns = b.spawns;
        generation = b.generation;
    }


    public static class BiomeBuilder {
        private Precipitation precipitation;
        private Float temperature;
        private Float downfall;
        private BiomeSpecialEffects effects;
        private MobSpawnSettings spawns;
        private BiomeGenerationSettings generation;

        public BiomeBuilder m_47597_(Precipitation p) { precipitation = p; return this; }
        public BiomeBuilder m_47609_(float t) { temperature = t; return this; }
        public BiomeBuilder m_47611_(float d) { downfall = d; return this; }
        public BiomeBuilder m_47603_(BiomeSpecialEffects e) { effects = e; return this; }
        public BiomeBuilder m_47605_(MobSpawnSettings s) { spawns = s; return this; }
        public BiomeBuilder m_47601_(BiomeGenerationSettings g) { generation = g; return this; }

        public Biome m_47592_() {
            // The error message appends the builder's default Object text, whereas Minecraft's
            // builder lists each parameter there.
            if (precipitation == null || temperature == null || downfall == null || effects == null || spawns == null || generation == null)
                throw new IllegalStateException("You are missing parameters to build a proper biome\n" + this);
            return new Biome(this);
        }
    }
}
