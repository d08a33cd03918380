package serialization;

/** A key in some serialized form. */
public interface KeySerialization {
}
