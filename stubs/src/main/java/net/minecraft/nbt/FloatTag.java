// Stand-in for Minecraft's FloatTag: an NBT float.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record FloatTag(float value) implements Tag {
    public byte m_7060_() { return 5; }
    public Tag m_6426_() { return this; }
    public void write(DataOutput out) throws IOException { out.writeFloat(value); }
    public String toString() { return value + "f"; }
}
