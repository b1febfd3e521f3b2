/*
 * Declares four blocks, moonstone and moonbrick in dark and light variants, all built with the
 * same material, the same values 3f and .98f and the same sound type, each paired with a BlockItem
 * whose properties take TAB_MISC through m_41491_. registerBlock queues the block on BLOCKS and
 * queues its item in TRUltimaItems.BTRULTIMA_ITEMS under the same name. register attaches only
 * BLOCKS to the bus, so the items rely on the item register being attached elsewhere.
 */
package io.github.mirarix.btrultima.registry.anim;

import io.github.mirarix.btrultima.registry.main.TRUltimaItems;
import io.github.mirarix.btrultima.util.TRUItemsTab;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("removal")
public class TRUltimaBlocks {
    
    /**
     * Each name serves as both block id and item id, so moonstone_dark yields
     * btrultima:moonstone_dark in both registries; a repeated name would clash in both.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block, CreativeModeTab tab) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn, tab);
        return toReturn;
    }

    private static <T extends Block> RegistryObject<Item> registerBlockItem(String name, RegistryObject<T> block, CreativeModeTab tab) {
        // block.get() sits inside the supplier because the block is not in the registry yet when
        // this runs; calling RegistryObject.get() at class load would throw.
        return TRUltimaItems.BTRULTIMA_ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41491_(tab)));
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }

    /**
     * Must stay above the block fields, which call registerBlock during static initialization and
     * so read BLOCKS; placed below them it would still be null.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "btrultima");
/* ============================================General===================================================== */
    
    //Moonstone Blocks
    public static final RegistryObject<Block> MOONSTONE_DARK = registerBlock("moonstone_dark",
        () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
            .m_60978_(3f).m_60911_(.98f)
            .m_60918_(SoundType.f_56742_)), TRUItemsTab.TAB_MISC);

    //Moonstone Blocks
    public static final RegistryObject<Block> MOONBRICK_DARK = registerBlock("moonbrick_dark",
        () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
            .m_60978_(3f).m_60911_(.98f)
            .m_60918_(SoundType.f_56742_)), TRUItemsTab.TAB_MISC);

    //Moonstone Blocks
    public static final RegistryObject<Block> MOONSTONE_LIGHT = registerBlock("moonstone_light",
        () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
            .m_60978_(3f).m_60911_(.98f)
            .m_60918_(SoundType.f_56742_)), TRUItemsTab.TAB_MISC);

    //Moonstone Blocks
    public static final RegistryObject<Block> MOONBRICK_LIGHT = registerBlock("moonbrick_light",
        () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
            .m_60978_(3f).m_60911_(.98f)
            .m_60918_(SoundType.f_56742_)), TRUItemsTab.TAB_MISC);
}
