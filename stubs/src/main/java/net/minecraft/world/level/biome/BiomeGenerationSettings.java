// Stand-in for Minecraft's BiomeGenerationSettings: a biome's carvers and features (none are ever added here).
package net.minecraft.world.level.biome;

public class BiomeGenerationSettings {
    public static class Builder {
        public BiomeGenerationSettings m_47831_() { return new BiomeGenerationSettings(); }
    }
}
