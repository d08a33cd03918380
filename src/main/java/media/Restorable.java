package media;

/** A value that a BundleCreator decodes from a Bundle. */
public interface Restorable {
}
