// Stand-in for Minecraft's BiomeSpecialEffects: a biome's fog, water, water-fog and sky colours.
package net.minecraft.world.level.biome;

public class BiomeSpecialEffects {
    private final int fogColor, waterColor, waterFogColor, skyColor;

    private BiomeSpecialEffects(int fogColor, int waterColor, int waterFogColor, int skyColor) {
        this.fogColor = fogColor;
        this.waterColor = waterColor;
        this.waterFogColor = waterFogColor;
        this.skyColor = skyColor;
    }


    public static class Builder {
        private Integer fogColor, waterColor, waterFogColor, skyColor;

        public Builder m_48034_(int c) { fogColor = c; return this; }
        public Builder m_48037_(int c) { waterColor = c; return this; }
        public Builder m_48019_(int c) { waterFogColor = c; return this; }
        public Builder m_48040_(int c) { skyColor = c; return this; }

        public BiomeSpecialEffects m_48018_() {
            // One message covers all four colours here, whereas Minecraft names the colour that is
            // missing.
            if (fogColor == null || waterColor == null || waterFogColor == null || skyColor == null)
                throw new IllegalStateException("Missing colour in BiomeSpecialEffects.Builder");
            return new BiomeSpecialEffects(fogColor, waterColor, waterFogColor, skyColor);
        }
    }
}
