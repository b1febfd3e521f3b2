// Stand-in for Minecraft's IntArrayTag: an NBT int array (UUIDs are stored as four ints).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag implements Tag {
    private final int[] values;

    public IntArrayTag(int[] values) { this.values = values; }
    public int[] values() { return values; }
    public byte m_7060_() { return 11; }
    public Tag m_6426_() { return new IntArrayTag(values.clone()); }

    public void write(DataOutput out) throws IOException {
        out.writeInt(values.length);
        for (int v : values) out.writeInt(v);
    }

    static IntArrayTag readBody(DataInput in) throws IOException {
        int[] v = new int[in.readInt()];
        for (int i = 0; i < v.length; i++) v[i] = in.readInt();
        return new IntArrayTag(v);
    }

    public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.values, values); }
    public int hashCode() { return Arrays.hashCode(values); }
    /**
     * Elements print separated by comma and space, unlike the game's form, which has no spaces.
     */
    public String toString() { return "[I;" + Arrays.toString(values).replaceAll("[\\[\\]]", "") + "]"; }
}
