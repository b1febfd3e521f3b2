// Stand-in for Minecraft's HoneycombItem: the waxed→unwaxed block map (a waxed copper block was a copper block).
package net.minecraft.world.item;

import com.google.common.base.Suppliers;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class HoneycombItem {
    /**
     * One pair only, unlike Minecraft.
     */
    public static final Supplier<BiMap<Block, Block>> f_150864_ = Suppliers.memoize(() -> HashBiMap.create(Map.of(Blocks.WAXED_COPPER_BLOCK, Blocks.COPPER_BLOCK)));
}
