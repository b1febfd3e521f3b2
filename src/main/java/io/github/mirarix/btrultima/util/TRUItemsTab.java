/*
 * TAB_MISC is null until load() runs; load() builds the btrultima_misc tab with a lust shard
 * stack, a search bar and item_search.png.
 */
package io.github.mirarix.btrultima.util;

import io.github.mirarix.btrultima.registry.main.TRUltimaMobDrops;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

//Creative tab for the mod's miscellaneous items
public class TRUItemsTab {

    /**
     * Must not be read before load() has been called.
     */
    public static CreativeModeTab TAB_MISC;

    public static void load() {
        TAB_MISC = new CreativeModeTab("btrultima_misc") {
            public @NotNull ItemStack m_6976_() {
                return new ItemStack(TRUltimaMobDrops.LUST_SHARD.get());
            }

            public boolean hasSearchBar() {
                return true;
            }
        }.m_40779_("item_search.png");
    }
}
