// Stand-in for Minecraft's ByteTag: an NBT byte (booleans are stored as 0/1).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record ByteTag(byte value) implements Tag {
    public byte m_7060_() { return 1; }
    public Tag m_6426_() { return this; }
    public void write(DataOutput out) throws IOException { out.writeByte(value); }
    public String toString() { return value + "b"; }
}
