// Stand-in for Minecraft's Blocks: the vanilla blocks the code names or reaches through their tags, classes and block entities,
// registered in ForgeRegistries.BLOCKS under their minecraft ids, each (but air and lava, as in the game) with its item.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", Material.f_76296_);
    public static final Block f_50069_ = register("stone", Material.f_76278_);
    public static final Block f_152550_ = register("deepslate", Material.f_76278_);
    public static final Block f_50134_ = register("netherrack", Material.f_76278_);
    /**
     * Dirt, grass block, cactus and oak leaves share stone's material here, so material checks
     * treat them like stone, whereas Minecraft gives each its own material.
     */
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
    public static final Block BEDROCK = register("bedrock", new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60978_(-1.0F)));
    public static final Block IRON_ORE = register("iron_ore", Material.f_76278_);
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", Material.f_76278_);
    public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore", Material.f_76278_);
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", Material.f_76278_);
    public static final Block COPPER_BLOCK = register("copper_block", new WeatheringCopperFullBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)));
    public static final Block EXPOSED_COPPER = register("exposed_copper", new WeatheringCopperFullBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)));
    public static final Block WAXED_COPPER_BLOCK = register("waxed_copper_block", Material.f_76278_);
    public static final Block OAK_LEAVES = register("oak_leaves", Material.f_76278_);
    public static final Block BEEHIVE = register("beehive", new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)).withBlockEntity(BeehiveBlockEntity::new));
    public static final Block SHULKER_BOX = register("shulker_box", new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)).withBlockEntity(ShulkerBoxBlockEntity::new));
    public static final Block LAVA = register("lava", new LiquidBlock(new Fluid(), BlockBehaviour.Properties.m_60939_(Material.LAVA)));

    private static Block register(String name, Material material) {
        return register(name, new Block(BlockBehaviour.Properties.m_60939_(material)));
    }

    private static Block register(String name, Block block) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        ForgeRegistries.BLOCKS.register(id, block);
        // Every block except air and liquid blocks gets an item of the same id here, so kelp plant
        // and tall seagrass have items, which Minecraft does not register.
        if (!name.equals("air") && !(block instanceof LiquidBlock)) ForgeRegistries.ITEMS.register(id, new BlockItem(block, new Item.Properties()));
        return block;
    }
}
