// Stand-in for Tensura's TensuraBlocks: Tensura's blocks the mod checks for, under tensura ids.
package com.github.manasmods.tensura.registry.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TensuraBlocks {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "tensura");

    public static final RegistryObject<Block> LABYRINTH_BARRIER_BLOCK = BLOCKS.register("labyrinth_barrier_block", () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)));

    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
    }
}
