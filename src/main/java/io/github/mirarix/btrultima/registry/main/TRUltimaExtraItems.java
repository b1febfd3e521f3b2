/*
 * Queues the mod's utility items and a spawn egg on the shared item register from TRUltimaItems;
 * each field initializer hands over an id and a constructor, and Forge builds the item only when
 * its registry event fires.
 */
package io.github.mirarix.btrultima.registry.main;

import com.github.manasmods.manascore.api.data.gen.annotation.GenerateItemModels;

import io.github.mirarix.btrultima.main.items.RandomConfigItem;
import io.github.mirarix.btrultima.main.items.RandomSinItem;
import io.github.mirarix.btrultima.main.items.RandomUniqueItem;
import io.github.mirarix.btrultima.main.items.RandomVirtueItem;
import io.github.mirarix.btrultima.main.items.UniqueSlotsItem;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEntity;
import io.github.mirarix.btrultima.util.TRUItemsTab;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.RegistryObject;

@GenerateItemModels
public class TRUltimaExtraItems {
    /**
     * Has no body: calling it loads the class, running the initializers below so every entry is
     * queued before that event.
     */
    public static void init() {}

    @GenerateItemModels.SingleTextureModel
    public static final RegistryObject<Item> UNIQUE_SLOTS = TRUltimaItems.BTRULTIMA_ITEMS.register("unique_slots", UniqueSlotsItem::new);
    public static final RegistryObject<Item> RANDOM_SIN = TRUltimaItems.BTRULTIMA_ITEMS.register("random_sin", RandomSinItem::new);
    public static final RegistryObject<Item> RANDOM_VIRTUE = TRUltimaItems.BTRULTIMA_ITEMS.register("random_virtue", RandomVirtueItem::new);
    public static final RegistryObject<Item> RANDOM_UNIQUE = TRUltimaItems.BTRULTIMA_ITEMS.register("random_unique", RandomUniqueItem::new);
    public static final RegistryObject<Item> RANDOM_CONFIG = TRUltimaItems.BTRULTIMA_ITEMS.register("random_config", RandomConfigItem::new);

    /**
     * ForgeSpawnEggItem takes the entity as a supplier, so the succubus type is resolved later;
     * the two ints are the egg's background and highlight colours.
     */
    public static final RegistryObject<Item> SUCCUBUS_SPAWN_EGG = TRUltimaItems.BTRULTIMA_ITEMS.register("succubus_egg", () -> new ForgeSpawnEggItem(TRUltimaEntity.SUCCUBUS, 8072074, 15906513, new Item.Properties().m_41491_(TRUItemsTab.TAB_MISC).m_41487_(64).m_41497_(Rarity.EPIC)));
}
