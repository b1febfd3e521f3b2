// Stand-in for Minecraft's LongTag: an NBT long.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record LongTag(long value) implements Tag {
    public byte m_7060_() { return 4; }
    public Tag m_6426_() { return this; }
    public void write(DataOutput out) throws IOException { out.writeLong(value); }
    public String toString() { return value + "L"; }
}
