// Stand-in for Minecraft's Blocks: the vanilla blocks the code names, registered in ForgeRegistries.BLOCKS under their minecraft ids.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", Material.f_76296_);
    public static final Block f_50069_ = register("stone", Material.f_76278_);
    public static final Block f_152550_ = register("deepslate", Material.f_76278_);
    public static final Block f_50134_ = register("netherrack", Material.f_76278_);
    public static final Block f_50493_ = register("dirt", Material.f_76278_);
    public static final Block f_50440_ = register("grass_block", Material.f_76278_);
    public static final Block f_50546_ = register("coarse_dirt", Material.f_76278_);
    public static final Block f_50227_ = register("infested_cobblestone", Material.f_76278_);
    public static final Block f_50128_ = register("cactus", Material.f_76278_);
    public static final Block f_50034_ = register("grass", Material.f_76300_);
    public static final Block f_50035_ = register("fern", Material.f_76300_);
    public static final Block f_50037_ = register("seagrass", Material.f_76300_);
    public static final Block f_50038_ = register("tall_seagrass", Material.f_76300_);
    public static final Block f_50359_ = register("tall_grass", Material.f_76300_);
    public static final Block f_50360_ = register("large_fern", Material.f_76300_);
    public static final Block f_50575_ = register("kelp", Material.f_76300_);
    public static final Block f_50576_ = register("kelp_plant", Material.f_76300_);
    public static final Block f_50111_ = register("dandelion", Material.f_76300_);
    public static final Block f_50112_ = register("poppy", Material.f_76300_);
    public static final Block f_50113_ = register("blue_orchid", Material.f_76300_);
    public static final Block f_50114_ = register("allium", Material.f_76300_);
    public static final Block f_50115_ = register("azure_bluet", Material.f_76300_);
    public static final Block f_50116_ = register("red_tulip", Material.f_76300_);
    public static final Block f_50117_ = register("orange_tulip", Material.f_76300_);
    public static final Block f_50118_ = register("white_tulip", Material.f_76300_);
    public static final Block f_50119_ = register("pink_tulip", Material.f_76300_);
    public static final Block f_50120_ = register("oxeye_daisy", Material.f_76300_);
    public static final Block f_50121_ = register("cornflower", Material.f_76300_);
    public static final Block f_50070_ = register("wither_rose", Material.f_76300_);
    public static final Block f_50071_ = register("lily_of_the_valley", Material.f_76300_);

    private static Block register(String name, Material material) {
        Block block = new Block(BlockBehaviour.Properties.m_60939_(material));
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
