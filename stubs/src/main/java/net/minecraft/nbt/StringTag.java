// Stand-in for Minecraft's StringTag: an NBT string.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record StringTag(String value) implements Tag {
    public byte m_7060_() { return 8; }
    public Tag m_6426_() { return this; }
    public void write(DataOutput out) throws IOException { out.writeUTF(value); }
    /**
     * No escaping here, unlike the game, which escapes inner quotes.
     */
    public String toString() { return "\"" + value + "\""; }
}
