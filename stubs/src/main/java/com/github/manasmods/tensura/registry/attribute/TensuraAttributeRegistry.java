// Stand-in for Tensura's TensuraAttributeRegistry: Tensura's attributes (max magicule/aura/spiritual health, barrier, size) under tensura ids.
package com.github.manasmods.tensura.registry.attribute;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TensuraAttributeRegistry {
    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "tensura");

    public static final RegistryObject<Attribute> MAX_MAGICULE = attribute("max_magicule", 0.0);
    public static final RegistryObject<Attribute> MAX_AURA = attribute("max_aura", 0.0);
    public static final RegistryObject<Attribute> MAX_SPIRITUAL_HEALTH = attribute("max_spiritual_health", 20.0);
    public static final RegistryObject<Attribute> BARRIER = attribute("barrier", 0.0);
    public static final RegistryObject<Attribute> SIZE = attribute("size", 1.0);

    private static RegistryObject<Attribute> attribute(String id, double defaultValue) {
        return ATTRIBUTES.register(id, () -> new Attribute("tensura.attribute." + id, defaultValue) { });
    }

    public static void register(IEventBus modBus) {
        ATTRIBUTES.register(modBus);
    }
}
