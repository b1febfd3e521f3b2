// Stand-in for Minecraft's BlockPos: integer block coordinates, compared by value, with a mutable variant.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.Mth;

public class BlockPos {
    protected int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos(double x, double y, double z) {
        this(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }

    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos m_121945_(Direction d) { return m_7918_(d.m_122429_(), d.m_122430_(), d.m_122431_()); }
    public BlockPos m_7494_() { return m_121945_(Direction.UP); }
    public BlockPos m_7495_() { return m_121945_(Direction.DOWN); }
    public BlockPos m_7949_() { return this; }

    /**
     * Each position here is a fresh BlockPos kept in an eagerly built list, while Minecraft's
     * betweenClosed lazily yields one reused mutable position, so callers that keep entries must
     * call m_7949_.
     */
    public static Iterable<BlockPos> m_121976_(int x1, int y1, int z1, int x2, int y2, int z2) {
        List<BlockPos> all = new ArrayList<>();
        for (int i = Math.min(x1, x2); i <= Math.max(x1, x2); i++)
            for (int j = Math.min(y1, y2); j <= Math.max(y1, y2); j++)
                for (int k = Math.min(z1, z2); k <= Math.max(z1, z2); k++) all.add(new BlockPos(i, j, k));
        return all;
    }

    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    public int hashCode() { return (y + z * 31) * 31 + x; }
    public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos(double x, double y, double z) {
            super(x, y, z);
        }

        public BlockPos m_7949_() { return new BlockPos(x, y, z); }

        public MutableBlockPos m_122173_(Direction d) {
            x += d.m_122429_();
            y += d.m_122430_();
            z += d.m_122431_();
            return this;
        }
    }
}
