// Stand-in for Forge's Tags: Forge's common block tags (the "forge" namespace) with the stand-in ores in them.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Tags {
    public static class Blocks {
        /**
         * The contents here are fixed to the blocks passed to add. In Forge these tags are filled
         * from data packs and include every vanilla ore.
         */
        public static final TagKey<Block> ORES = tag("ores").add(net.minecraft.world.level.block.Blocks.IRON_ORE,
                net.minecraft.world.level.block.Blocks.DEEPSLATE_IRON_ORE, net.minecraft.world.level.block.Blocks.NETHER_QUARTZ_ORE,
                net.minecraft.world.level.block.Blocks.ANCIENT_DEBRIS);
        public static final TagKey<Block> ORES_IN_GROUND_STONE = tag("ores_in_ground/stone").add(net.minecraft.world.level.block.Blocks.IRON_ORE);
        public static final TagKey<Block> ORES_IN_GROUND_DEEPSLATE = tag("ores_in_ground/deepslate").add(net.minecraft.world.level.block.Blocks.DEEPSLATE_IRON_ORE);
        public static final TagKey<Block> ORES_IN_GROUND_NETHERRACK = tag("ores_in_ground/netherrack").add(net.minecraft.world.level.block.Blocks.NETHER_QUARTZ_ORE);

        private static TagKey<Block> tag(String name) {
            return TagKey.m_203882_(ForgeRegistries.Keys.BLOCKS, new ResourceLocation("forge", name));
        }
    }
}
