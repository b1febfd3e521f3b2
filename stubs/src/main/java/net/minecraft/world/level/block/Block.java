// Stand-in for Minecraft's Block: a block kind with its properties, default state and block entity; its id is its key in ForgeRegistries.BLOCKS, its item the item of the same id.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private BlockState defaultState = new BlockState(this, Map.of());
    private BiFunction<BlockPos, BlockState, BlockEntity> blockEntity = (pos, state) -> null;

    public Block(Properties properties) {
        super(properties);
    }

    public Item m_5456_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        return item != null ? item : Items.f_41852_;
    }

    public float m_155943_() { return destroyTime; }

    /**
     * This is empty here. Minecraft also shows break particles and sends a game event.
     */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
    }

    public BlockState m_49966_() { return defaultState; }
    protected final void m_49959_(BlockState state) { defaultState = state; }

    /** Gives the block a block entity, made where it is placed (Minecraft's EntityBlock). */
    public Block withBlockEntity(BiFunction<BlockPos, BlockState, BlockEntity> factory) {
        blockEntity = factory;
        return this;
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return blockEntity.apply(pos, state); }

    /**
     * Copies every value, unlike Minecraft, which keeps only the properties this block has.
     */
    public BlockState m_152465_(BlockState other) { return new BlockState(this, other.m_61148_()); }

    public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return "Block{" + (id == null ? "unregistered" : id) + "}";
    }
}
