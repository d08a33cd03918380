package secret;

/** Secret key bytes; kind is the caller's tag for them, kept as given. */
public final class KeyMaterial {
    public final bytesutil.ByteSequence bytes;
    public final int kind;

    public KeyMaterial(bytesutil.ByteSequence bytes, int kind) {
        this.bytes = bytes;
        this.kind = kind;
    }
}
