package coding;

/** The project's one Galois field, galois.GaloisField, under the name the decoder's callers use. */
public final class FiniteField {
    public static final galois.GaloisField defaultField = galois.GaloisField.sharedField;
}
