// Stand-in for Minecraft's MobSpawnSettings: which mobs a biome spawns (none are ever added here).
package net.minecraft.world.level.biome;

public class MobSpawnSettings {
    public static class Builder {
        public MobSpawnSettings m_48381_() { return new MobSpawnSettings(); }
    }
}
