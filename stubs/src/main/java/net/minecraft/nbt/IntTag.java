// Stand-in for Minecraft's IntTag: an NBT int.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record IntTag(int value) implements Tag {
    public byte m_7060_() { return 3; }
    public Tag m_6426_() { return this; }
    public void write(DataOutput out) throws IOException { out.writeInt(value); }
    public String toString() { return Integer.toString(value); }
}
