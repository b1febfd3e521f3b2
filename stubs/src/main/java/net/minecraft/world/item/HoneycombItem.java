// Stand-in for Minecraft's HoneycombItem: the waxed→unwaxed block map (empty: the stand-in world has no waxable blocks).
package net.minecraft.world.item;

import com.google.common.base.Suppliers;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import java.util.function.Supplier;
import net.minecraft.world.level.block.Block;

public class HoneycombItem {
    public static final Supplier<BiMap<Block, Block>> f_150864_ = Suppliers.memoize(HashBiMap::create);
}
