package keys;

/** A key that a primitive can be built for. */
public interface CryptoKey {
}
