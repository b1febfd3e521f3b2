// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with separate read and write positions, NBT in binary form.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    private void put(byte[] bytes) {
        if (writerIndex + bytes.length > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + bytes.length));
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
    }

    private DataInputStream in() {
        return new DataInputStream(new ByteArrayInputStream(data, readerIndex, writerIndex - readerIndex));
    }

    public FriendlyByteBuf writeInt(int value) {
        put(new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
        return this;
    }

    public int readInt() {
        if (readerIndex + 4 > writerIndex) throw new IndexOutOfBoundsException("readInt past the end of the buffer");
        int v = (data[readerIndex] & 0xFF) << 24 | (data[readerIndex + 1] & 0xFF) << 16 | (data[readerIndex + 2] & 0xFF) << 8 | data[readerIndex + 3] & 0xFF;
        readerIndex += 4;
        return v;
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            // No empty root name follows the type byte here, unlike the game's NBT form, so these
            // bytes differ from the game's.
            out.writeByte(tag == null ? 0 : 10);
            if (tag != null) tag.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        put(bytes.toByteArray());
        return this;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        put(new byte[]{(byte) (value ? 1 : 0)});
        return this;
    }

    public CompoundTag m_130260_() {
        DataInputStream in = in();
        try {
            int before = in.available();
            byte id = in.readByte();
            CompoundTag tag = id == 0 ? null : (CompoundTag) Tag.read(id, in);
            readerIndex += before - in.available();
            return tag;
        } catch (IOException e) {
            // Failures surface as UncheckedIOException and no size limit applies, unlike the game,
            // which wraps them in an EncoderException and caps the read.
            throw new UncheckedIOException(e);
        }
    }
}
