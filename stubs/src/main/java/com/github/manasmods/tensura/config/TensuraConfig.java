// Stand-in for Tensura's TensuraConfig: Tensura's common config values, at their defaults.
package com.github.manasmods.tensura.config;

import java.util.List;
import java.util.function.Supplier;

/**
 * Fixed values, so editing a config file changes nothing here, unlike Tensura, which reads these
 * from its Forge config.
 */
public class TensuraConfig {
    public static final TensuraConfig INSTANCE = new TensuraConfig();
    public final BlocksConfig blocksConfig = new BlocksConfig();
    public final SkillsConfig skillsConfig = new SkillsConfig();
    public final RacesConfig racesConfig = new RacesConfig();

    public static class BlocksConfig {
        public final Supplier<List<? extends String>> fusingInactiveCoreSkills = () -> List.of("tensura:water_manipulation");
        public final Supplier<List<? extends String>> fusingActiveCoreSkills = () -> List.of("tensura:water_manipulation", "tensura:wind_manipulation");
        public final Supplier<List<? extends String>> fusingInertCoreSkills = () -> List.of();
        public final Supplier<Double> fusingCoreEP = () -> 10000.0;
    }

    public static class SkillsConfig {
        public final Supplier<Double> maximumEPSteal = () -> 100000.0;
        public final Supplier<Integer> bodyDespawnTick = () -> 600;
        public final Supplier<Integer> bonusMasteryGain = () -> 1;
    }

    public static class RacesConfig {
        public final Supplier<Double> maxAttackPossession = () -> 100.0;
        public final Supplier<Double> maxHeathPossession = () -> 1000.0;
    }
}
