// Stand-in for Tensura's TensuraTags: Tensura's entity-type tags (members come from data, none here) and block tags (the labyrinth barrier is skill-unobtainable).
package com.github.manasmods.tensura.data;

import com.github.manasmods.tensura.registry.blocks.TensuraBlocks;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class TensuraTags {
    public static class EntityTypes {
        public static final TagKey<EntityType<?>> NO_SKILL_PLUNDER = tag("no_skill_plunder");
        public static final TagKey<EntityType<?>> NO_EP_PLUNDER = tag("no_ep_plunder");
        public static final TagKey<EntityType<?>> NO_CHARISMA = tag("no_charisma");
        public static final TagKey<EntityType<?>> NO_POSSESSION = tag("no_possession");

        private static TagKey<EntityType<?>> tag(String id) {
            return TagKey.m_203882_(ForgeRegistries.Keys.ENTITY_TYPES, new ResourceLocation("tensura", id));
        }
    }

    public static class Blocks {
        /**
         * This stub fills the tag in code, but Minecraft tags get members only from data packs.
         */
        public static final TagKey<Block> SKILL_UNOBTAINABLE = TagKey.m_203882_(ForgeRegistries.Keys.BLOCKS, new ResourceLocation("tensura", "skill_unobtainable"))
                .add(TensuraBlocks.LABYRINTH_BARRIER_BLOCK.get());
    }
}
