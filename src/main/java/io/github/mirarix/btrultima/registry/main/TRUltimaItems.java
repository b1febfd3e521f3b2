/*
 * Owns the shared item register under the btrultima namespace and hooks it to the mod event bus.
 */
package io.github.mirarix.btrultima.registry.main;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class TRUltimaItems {
    public static void register(IEventBus modEventBus) {
        BTRULTIMA_ITEMS.register(modEventBus);

        // These calls only load the classes so their fields queue items; they must run before the
        // item registry event fires.
        TRUltimaMobDrops.init();
        TRUltimaExtraItems.init();
    }

    public static final DeferredRegister<Item> BTRULTIMA_ITEMS;
    static {
        BTRULTIMA_ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "btrultima");
    }
}
