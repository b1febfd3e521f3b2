// Stand-in for Minecraft's Tag: a typed NBT value that can copy itself and write itself in binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();

    void write(DataOutput out) throws IOException;

    static Tag read(byte id, DataInput in) throws IOException {
        // Types 2, 7 and 12 throw here; Minecraft reads them.
        return switch (id) {
            case 1 -> new ByteTag(in.readByte());
            case 3 -> new IntTag(in.readInt());
            case 4 -> new LongTag(in.readLong());
            case 5 -> new FloatTag(in.readFloat());
            case 6 -> new DoubleTag(in.readDouble());
            case 8 -> new StringTag(in.readUTF());
            case 9 -> ListTag.readBody(in);
            case 10 -> CompoundTag.readBody(in);
            case 11 -> IntArrayTag.readBody(in);
            default -> throw new IOException("Unknown NBT tag type " + id);
        };
    }
}
