package app.bridge2;

/** One id of a sender index file. */
public final class IndexEntry {
    public String id;
}
