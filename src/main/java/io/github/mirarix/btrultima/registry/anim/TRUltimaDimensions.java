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

/**
 * Holds the level and dimension-type keys for each custom dimension. Each type key is derived from
 * its level key's m_135782_(), so the ResourceLocation is written once per dimension.
 */
public class TRUltimaDimensions {
    
    /**
     * Only POI is attached to the bus. The ResourceKeys below are plain constants and need no
     * registration.
     */
    public static void register(IEventBus modEventBus) {
        POI.register(modEventBus);
    }

/* ============================================POI===================================================== */
    public static final DeferredRegister<PoiType> POI = DeferredRegister.create(ForgeRegistries.POI_TYPES, "btrultima");

/* ============================================Temptation===================================================== */
    //The world Registry key
    public static final ResourceKey<Level> TEMPTATION_WORLD = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("btrultima", "temptation_world"));
    //Don't forget the second Registry key needed for all custom dimensions
    public static final ResourceKey<DimensionType> TEMPTATION_WORLD_TYPE = ResourceKey.m_135785_(Registry.f_122818_, TEMPTATION_WORLD.m_135782_());

/* ============================================Imaginary Space===================================================== */
    //The world Registry key
    public static final ResourceKey<Level> IMAGINARY_SPACE = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("btrultima", "imaginary_space"));
    //Don't forget the second Registry key needed for all custom dimensions
    public static final ResourceKey<DimensionType> IMAGINARY_SPACE_TYPE = ResourceKey.m_135785_(Registry.f_122818_, IMAGINARY_SPACE.m_135782_());
    

/* ============================================The Moon===================================================== */
    //The world Registry key
    public static final ResourceKey<Level> MOON = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("btrultima", "moon"));
    //Don't forget the second Registry key needed for all custom dimensions
    public static final ResourceKey<DimensionType> MOON_TYPE = ResourceKey.m_135785_(Registry.f_122818_, MOON.m_135782_());


}
