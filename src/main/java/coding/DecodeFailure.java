package coding;

/** A block that error correction cannot repair. */
public final class DecodeFailure extends Exception {
    public DecodeFailure(String message) {
        super(message);
    }
}
