// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: a byte buffer that writes and reads ints and var-int arrays.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream(); private byte[] in; private int read;
    /**
     * The first read freezes the bytes written so far, so later writes are never read back.
     */
    private byte next() { if (in == null) in = out.toByteArray(); if (read >= in.length) throw new IndexOutOfBoundsException("buffer read past its end"); return in[read++]; }
    public void writeInt(int v) { for (int s = 24; s >= 0; s -= 8) out.write(v >>> s); }
    public int readInt() { int v = 0; for (int i = 0; i < 4; i++) v = v << 8 | (next() & 0xFF); return v; }
    public void m_130130_(int v) { while ((v & ~0x7F) != 0) { out.write(v & 0x7F | 0x80); v >>>= 7; } out.write(v); }
    public int m_130242_() { int v = 0, s = 0; byte b; do { b = next(); v |= (b & 0x7F) << s; s += 7; if (s > 35) throw new IllegalStateException("VarInt too big"); } while ((b & 0x80) != 0); return v; }
    public void m_130089_(int[] a) { m_130130_(a.length); for (int v : a) m_130130_(v); }
    public int[] m_130116_(int max) { int n = m_130242_(); if (n > max) throw new IllegalStateException("VarIntArray with size " + n + " is bigger than allowed " + max); int[] a = new int[n]; for (int i = 0; i < n; i++) a[i] = m_130242_(); return a; }
}
