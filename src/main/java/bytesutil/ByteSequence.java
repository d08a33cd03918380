/*
 * Keeps its array private by cloning in both copyFrom and toByteArray, so no caller can mutate it.
 */
package bytesutil;

/** An immutable byte sequence. */
public final class ByteSequence {
    private final byte[] bytes;

    private ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteSequence copyFrom(byte[] bytes) {
        return new ByteSequence(bytes.clone());
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
