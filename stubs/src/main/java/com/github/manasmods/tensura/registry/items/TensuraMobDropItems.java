// Stand-in for Tensura's TensuraMobDropItems: Tensura's mob drop items the mod uses, under tensura ids (always edible, so eating counts Stats.ITEM_USED for evolutions).
package com.github.manasmods.tensura.registry.items;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TensuraMobDropItems {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "tensura");

    public static final RegistryObject<Item> DEMON_ESSENCE = item("demon_essence");
    public static final RegistryObject<Item> DRAGON_ESSENCE = item("dragon_essence");
    public static final RegistryObject<Item> ELEMENTAL_ESSENCE = item("elemental_essence");
    public static final RegistryObject<Item> ROYAL_BLOOD = item("royal_blood");

    private static RegistryObject<Item> item(String id) {
        return ITEMS.register(id, () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38765_().m_38760_(0).m_38758_(0.0F).m_38767_())));
    }

    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
