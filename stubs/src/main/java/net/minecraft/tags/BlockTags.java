// Stand-in for Minecraft's BlockTags: the block tags the code tests, filled with the stand-in blocks that belong to them.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    public static final TagKey<Block> f_13035_ = create(new ResourceLocation("minecraft", "leaves")).add(Blocks.OAK_LEAVES);
    /**
     * Tags given no members, such as this one and every ore tag except iron, contain no block in
     * this stub; in Minecraft, tag contents come from data packs and these tags hold vanilla
     * blocks.
     */
    public static final TagKey<Block> f_13040_ = create(new ResourceLocation("minecraft", "tall_flowers"));
    public static final TagKey<Block> f_13041_ = create(new ResourceLocation("minecraft", "flowers")).add(Blocks.f_50111_, Blocks.f_50112_,
            Blocks.f_50113_, Blocks.f_50114_, Blocks.f_50115_, Blocks.f_50116_, Blocks.f_50117_, Blocks.f_50118_, Blocks.f_50119_,
            Blocks.f_50120_, Blocks.f_50121_, Blocks.f_50070_, Blocks.f_50071_);
    public static final TagKey<Block> f_13043_ = create(new ResourceLocation("minecraft", "gold_ores"));
    public static final TagKey<Block> f_144258_ = create(new ResourceLocation("minecraft", "iron_ores")).add(Blocks.IRON_ORE, Blocks.DEEPSLATE_IRON_ORE);
    public static final TagKey<Block> f_144259_ = create(new ResourceLocation("minecraft", "diamond_ores"));
    public static final TagKey<Block> f_144260_ = create(new ResourceLocation("minecraft", "redstone_ores"));
    public static final TagKey<Block> f_144261_ = create(new ResourceLocation("minecraft", "lapis_ores"));
    public static final TagKey<Block> f_144263_ = create(new ResourceLocation("minecraft", "emerald_ores"));
    public static final TagKey<Block> f_144264_ = create(new ResourceLocation("minecraft", "copper_ores"));
    public static final TagKey<Block> f_144266_ = create(new ResourceLocation("minecraft", "stone_ore_replaceables")).add(Blocks.f_50069_);
    public static final TagKey<Block> f_144267_ = create(new ResourceLocation("minecraft", "deepslate_ore_replaceables")).add(Blocks.f_152550_);

    private BlockTags() {
    }

    public static TagKey<Block> create(ResourceLocation name) {
        return TagKey.m_203882_(Registry.f_122901_, name);
    }
}
