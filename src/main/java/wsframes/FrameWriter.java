/*
 * Serializes one message per call into a WebSocket frame. It writes the header byte, the masked
 * length, a fresh random four-byte mask, and the masked payload, then flushes. IO failures surface
 * as UncheckedIOException.
 */
package wsframes;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;

/** Writes client WebSocket frames (RFC 6455): final, masked, one frame per message. */
public final class FrameWriter {
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    public final OutputStream out;
    public Object owner;
    private final Random random = new SecureRandom();

    public FrameWriter(OutputStream out) {
        this.out = out;
    }

    public void writeFrame(byte opcode, byte[] payload) {
        try {
            // 0x80 sets the FIN bit, and the opcode fills the low bits.
            out.write(0x80 | opcode);
            int length = payload.length;
            // Lengths up to 125 fit the seven-bit field, lengths up to 65535 use marker 126 with
            // two big-endian bytes, and larger lengths use 127 with eight bytes; 300 writes 0xFE,
            // 0x01, 0x2C.
            if (length <= 125) {
                // The 0x80 bit on the length byte marks the frame as masked, which client frames
                // require.
                out.write(0x80 | length);
            } else if (length <= 0xffff) {
                out.write(0x80 | 126);
                out.write(length >>> 8);
                out.write(length);
            } else {
                out.write(0x80 | 127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    // write() keeps only the low eight bits, so each shift emits one byte, highest
                    // first.
                    out.write((int) ((long) length >>> shift));
                }
            }
            byte[] mask = new byte[4];
            // A new mask is drawn from SecureRandom for every frame.
            random.nextBytes(mask);
            out.write(mask);
            byte[] masked = new byte[length];
            for (int i = 0; i < length; i++) {
                masked[i] = (byte) (payload[i] ^ mask[i % 4]);
            }
            out.write(masked);
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
