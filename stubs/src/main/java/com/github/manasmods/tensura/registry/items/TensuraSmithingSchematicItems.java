// Stand-in for Tensura's TensuraSmithingSchematicItems: its smithing schematic items, under tensura ids, which unlock smithing recipes.
package com.github.manasmods.tensura.registry.items;

import com.github.manasmods.tensura.item.templates.custom.SmithingSchematicItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TensuraSmithingSchematicItems {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "tensura");

    public static final RegistryObject<Item> PURE_MAGISTEEL = ITEMS.register("pure_magisteel_schematic", () -> new SmithingSchematicItem(new Item.Properties().m_41487_(1)));

    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
