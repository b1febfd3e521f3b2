/*
 * Declares the keys for two dimensions, temptation_world and imaginary_space, each as a level key
 * paired with a dimension type key. It also holds a deferred register for point-of-interest types,
 * which register attaches to the event bus; no entries are added to it here. The keys are plain
 * identifiers and register nothing by themselves.
 */
package io.github.mirarix.btrultima.registry.anim;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class TRUDimensionsRegistry {
    public static void register(IEventBus eventBus) {
        TRUDimensionsRegistry.POI.register(eventBus);
    }

    public static final DeferredRegister<PoiType> POI = DeferredRegister.create(ForgeRegistries.POI_TYPES, "btrultima");
    public static final ResourceKey<Level> TEMPTATION_WORLD = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("btrultima", "temptation_world"));
    /**
     * The type key reuses the level key's location, so both keys name btrultima:temptation_world
     * and differ only in the registry they point into.
     */
    public static final ResourceKey<DimensionType> TEMPTATION_WORLD_TYPE = ResourceKey.m_135785_(Registry.f_122818_, TEMPTATION_WORLD.m_135782_());
    public static final ResourceKey<Level> IMAGINARY_SPACE = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("btrultima", "imaginary_space"));
    public static final ResourceKey<DimensionType> IMAGINARY_SPACE_TYPE = ResourceKey.m_135785_(Registry.f_122818_, IMAGINARY_SPACE.m_135782_());
}
