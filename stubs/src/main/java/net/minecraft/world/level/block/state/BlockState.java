// Stand-in for Minecraft's BlockState: a block plus its property values, compared by value.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(block); }
    public Material m_60767_() { return block.f_60534_; }
    public boolean m_60795_() { return block.f_60534_ == Material.f_76296_; }
    public FluidState m_60819_() { return block.m_5888_(this); }

    /**
     * Level, pos and type are ignored here and only the material's motion flag answers, whereas
     * Minecraft asks the block's spawn predicate.
     */
    public boolean m_60643_(BlockGetter level, BlockPos pos, EntityType<?> type) {
        return m_60767_().m_76334_();
    }

    public boolean m_60804_(BlockGetter level, BlockPos pos) { return m_60767_().m_76334_(); }

    public Map<Property<?>, Comparable<?>> m_61148_() { return values; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    public String toString() {
        StringJoiner joined = new StringJoiner(",", "[", "]").setEmptyValue("");
        values.forEach((property, value) -> joined.add(property + "=" + value.toString().toLowerCase(Locale.ROOT)));
        return block + joined.toString();
    }
}
