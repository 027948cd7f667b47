package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Stand-in for the game's network buffer: bytes written at the end and read from the front. */
public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] data = new byte[0];
    private int readerIndex;

    private byte next() {
        if (readerIndex >= out.size()) throw new IndexOutOfBoundsException("no more bytes to read");
        if (data.length != out.size()) data = out.toByteArray();
        return data[readerIndex++];
    }

    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = next();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public void writeBoolean(boolean value) {
        out.write(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return next() != 0;
    }

    public void writeUtf(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /**
     * No length limit here; the game's readUtf rejects strings longer than its default maximum of
     * 32767 characters.
     */
    public String readUtf() {
        byte[] bytes = new byte[readVarInt()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = next();
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public int readableBytes() {
        return out.size() - readerIndex;
    }
}
