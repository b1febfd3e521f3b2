// Stand-in for Minecraft's ListTag: an ordered list of NBT tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public byte m_7060_() { return 9; }

    /**
     * The type comes from the first element and adds are unchecked, while the game's list rejects
     * tags of another type.
     */
    public byte elementType() { return isEmpty() ? 0 : get(0).m_7060_(); }

    public Tag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : this) copy.add(t.m_6426_());
        return copy;
    }

    public void write(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(size());
        for (Tag t : this) t.write(out);
    }

    static ListTag readBody(DataInput in) throws IOException {
        byte type = in.readByte();
        int n = in.readInt();
        ListTag list = new ListTag();
        for (int i = 0; i < n; i++) list.add(Tag.read(type, in));
        return list;
    }
}
