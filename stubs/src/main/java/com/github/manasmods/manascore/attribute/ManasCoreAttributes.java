// Stand-in for ManasCore's ManasCoreAttributes: ManasCore's extra living-entity attributes, registered under manascore ids.
package com.github.manasmods.manascore.attribute;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ManasCoreAttributes {
    private static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "manascore");
    public static final RegistryObject<Attribute> CRIT_MULTIPLIER = REGISTRY.register("crit_multiplier", () -> new RangedAttribute("manascore.attribute.crit_multiplier", 1.5, 0.0, 1024.0).m_22084_(true));
    public static final RegistryObject<Attribute> JUMP_POWER = REGISTRY.register("jump_power", () -> new RangedAttribute("manascore.attribute.jump_power", 0.42, 0.0, 1024.0).m_22084_(true));
    public static final RegistryObject<Attribute> MINING_SPEED_MULTIPLIER = REGISTRY.register("mining_speed_multiplier", () -> new RangedAttribute("manascore.attribute.mining_speed_multiplier", 1.0, 0.0, 1024.0).m_22084_(true));

    public static void register(IEventBus modBus) {
        REGISTRY.register(modBus);
    }
}
