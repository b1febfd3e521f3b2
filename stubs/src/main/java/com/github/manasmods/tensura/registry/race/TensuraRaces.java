// Stand-in for Tensura's TensuraRaces: the race registry (tensura:races) and Tensura's own base races.
package com.github.manasmods.tensura.registry.race;

import com.github.manasmods.tensura.race.Race;
import com.mojang.datafixers.util.Pair;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public class TensuraRaces {
    public static final ResourceKey<Registry<Race>> REGISTRY_KEY = ResourceKey.m_135788_(new ResourceLocation("tensura", "races"));
    private static final ForgeRegistry<Race> REGISTRY = new ForgeRegistry<>(REGISTRY_KEY);
    public static final Supplier<IForgeRegistry<Race>> RACE_REGISTRY = () -> REGISTRY;
    private static final DeferredRegister<Race> RACES = DeferredRegister.create(REGISTRY_KEY, "tensura");

    public static final RegistryObject<Race> HUMAN = race("human", Race.Difficulty.EASY, 1000, 3000, false);
    public static final RegistryObject<Race> DIVINE_HUMAN = race("divine_human", Race.Difficulty.HARD, 200000, 400000, false);
    public static final RegistryObject<Race> ELF = race("elf", Race.Difficulty.EASY, 2000, 4000, false);
    public static final RegistryObject<Race> BEASTFOLK = race("beastfolk", Race.Difficulty.EASY, 1500, 3000, false);
    public static final RegistryObject<Race> OGRE = race("ogre", Race.Difficulty.INTERMEDIATE, 5000, 10000, true);
    public static final RegistryObject<Race> LESSER_DAEMON = race("lesser_daemon", Race.Difficulty.INTERMEDIATE, 3000, 6000, true);
    public static final RegistryObject<Race> DEVIL_LORD = race("devil_lord", Race.Difficulty.HARD, 400000, 800000, true);
    public static final RegistryObject<Race> SLIME = race("slime", Race.Difficulty.EASY, 1000, 2000, true);
    public static final RegistryObject<Race> METAL_SLIME = race("metal_slime", Race.Difficulty.INTERMEDIATE, 3000, 6000, true);

    private static RegistryObject<Race> race(String id, Race.Difficulty difficulty, double min, double max, boolean majin) {
        return RACES.register(id, () -> new Race(difficulty) {
            public Pair<Double, Double> getBaseAuraRange() { return Pair.of(min, max); }
            public Pair<Double, Double> getBaseMagiculeRange() { return Pair.of(min, max); }
            public boolean isMajin() { return majin; }
        });
    }

    public static void register(IEventBus modBus) {
        RACES.register(modBus);
    }
}
