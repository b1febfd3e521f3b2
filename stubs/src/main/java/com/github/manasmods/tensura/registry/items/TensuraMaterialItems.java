// Stand-in for Tensura's TensuraMaterialItems: Tensura's material items the mod uses, under tensura ids.
package com.github.manasmods.tensura.registry.items;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TensuraMaterialItems {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "tensura");

    public static final RegistryObject<Item> SLIME_IN_A_BUCKET = ITEMS.register("slime_in_a_bucket", () -> new Item(new Item.Properties().m_41487_(1)));

    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
