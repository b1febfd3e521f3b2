/*
 * Registers the mob drop items, one beast essence and fourteen shards, as food items on the shared
 * item register from TRUltimaItems. Loading the class through init runs every field initializer,
 * which queues an id and a supplier; Forge calls the supplier to build the item when the item
 * registry event fires. All entries use the same creative tab and differ only by id and by the
 * properties constant they pass.
 */
package io.github.mirarix.btrultima.registry.main;

import com.github.manasmods.manascore.api.data.gen.annotation.GenerateItemModels;
import com.github.manasmods.tensura.item.food.SimpleFoodItem;

import io.github.mirarix.btrultima.main.items.TRUItemsProperties;
import io.github.mirarix.btrultima.util.TRUItemsTab;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

@GenerateItemModels
public class TRUltimaMobDrops {
    /**
     * Calling it is what queues the entries below; TRUltimaItems.register calls it before the
     * extra items, so these are queued first.
     */
    public static void init() {}

    /**
     * An annotation binds to one declaration, so only BEAST_ESSENCE carries this marker.
     */
    @GenerateItemModels.SingleTextureModel
    public static final RegistryObject<Item> BEAST_ESSENCE = TRUltimaItems.BTRULTIMA_ITEMS.register("beast_essence", () -> new SimpleFoodItem(TRUItemsTab.TAB_MISC, TRUItemsProperties.BEAST_ESSENCE));
    /**
     * The seven virtue shards share the VIRTUE_SHARD properties; each lambda builds a new item
     * object, as every registry entry needs its own instance.
     */
    public static final RegistryObject<Item> WISDOM_SHARD = TRUltimaItems.BTRULTIMA_ITEMS.register("wisdom_shard", () -> new SimpleFoodItem(TRUItemsTab.TAB_MISC, TRUItemsProperties.VIRTUE_SHARD));
    public static final RegistryObject<Item> PATIENCE_SHARD = TRUltimaItems.BTRULTIMA_ITEMS.register("patience_shard", () -> new SimpleFoodItem(TRUItemsTab.TAB_MISC, TRUItemsProperties.VIRTUE_SHARD));
    public static final RegistryObject<Item> JUSTICE_SHARD = TRUltimaItems.BTRULTIMA_ITEMS.register("justice_shard", () -> new SimpleFoodItem(TRUItemsTab.TAB_MISC, TRUItemsProperties.VIRTUE_SHARD));
    public static final RegistryObject<Item> DILIGENCE_SHARD = TRUltimaItems.BTRULTIMA_ITEMS.register("diligence_shard", () -> new SimpleFoodItem(TRUItemsTab.TAB_MISC, TRUItemsProperties.VIRTUE_SHARD));
    public static final RegistryObject<Item> CHARITY_SHARD = TRUltimaItems.BTRULTIMA_ITEMS.register("charity_shard", () -> new SimpleFoodItem(TRUItemsTab.TAB_MISC, TRUItemsProperties.VIRTUE_SHARD));
    public static final RegistryObject<Item> CHASTITY_SHARD = TRUltimaItems.BTRULTIMA_ITEMS.register("chastity_shard", () -> new SimpleFoodItem(TRUItemsTab.TAB_MISC, TRUItemsProperties.VIRTUE_SHARD));
    public static final RegistryObject<Item> HOPE_SHARD = TRUltimaItems.BTRULTIMA_ITEMS.register("hope_shard", () -> new SimpleFoodItem(TRUItemsTab.TAB_MISC, TRUItemsProperties.VIRTUE_SHARD));
    /**
     * The seven sin shards share SIN_SHARDS; ids here must stay unique across every class using
     * this register, since a duplicate name is rejected when queued.
     */
    public static final RegistryObject<Item> LUST_SHARD = TRUltimaItems.BTRULTIMA_ITEMS.register("lust_shard", () -> new SimpleFoodItem(TRUItemsTab.TAB_MISC, TRUItemsProperties.SIN_SHARDS));
    public static final RegistryObject<Item> GREED_SHARD = TRUltimaItems.BTRULTIMA_ITEMS.register("greed_shard", () -> new SimpleFoodItem(TRUItemsTab.TAB_MISC, TRUItemsProperties.SIN_SHARDS));
    public static final RegistryObject<Item> PRIDE_SHARD = TRUltimaItems.BTRULTIMA_ITEMS.register("pride_shard", () -> new SimpleFoodItem(TRUItemsTab.TAB_MISC, TRUItemsProperties.SIN_SHARDS));
    public static final RegistryObject<Item> SLOTH_SHARD = TRUltimaItems.BTRULTIMA_ITEMS.register("sloth_shard", () -> new SimpleFoodItem(TRUItemsTab.TAB_MISC, TRUItemsProperties.SIN_SHARDS));
    public static final RegistryObject<Item> ENVY_SHARD = TRUltimaItems.BTRULTIMA_ITEMS.register("envy_shard", () -> new SimpleFoodItem(TRUItemsTab.TAB_MISC, TRUItemsProperties.SIN_SHARDS));
    public static final RegistryObject<Item> WRATH_SHARD = TRUltimaItems.BTRULTIMA_ITEMS.register("wrath_shard", () -> new SimpleFoodItem(TRUItemsTab.TAB_MISC, TRUItemsProperties.SIN_SHARDS));
    public static final RegistryObject<Item> GLUTTON_SHARD = TRUltimaItems.BTRULTIMA_ITEMS.register("glutton_shard", () -> new SimpleFoodItem(TRUItemsTab.TAB_MISC, TRUItemsProperties.SIN_SHARDS));
}
