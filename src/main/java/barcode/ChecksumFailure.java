package barcode;

/** A block that failed error correction, as its reader's caller sees it. */
public final class ChecksumFailure extends Exception {
    public static ChecksumFailure instance() {
        return new ChecksumFailure();
    }
}
